/*
 * Hilt member injection entry point, reached by casting the generated component.
 */
package onboarding;

/**
 * Member injection for PasswordResetMethodFragment; ResetFragmentBase casts the fragment component
 * to this.
 */
public interface PasswordResetMethodInjector {
    void injectPasswordResetMethodFragment(PasswordResetMethodFragment fragment);
}
