/*
 * Injects an AppDescriptionBottomSheet; SigninHiltFragmentBase casts its generated component to
 * this interface.
 */
package onboarding.msisdn.flow;

public interface BFragmentInjector {
    void inject(AppDescriptionBottomSheet sheet);
}
