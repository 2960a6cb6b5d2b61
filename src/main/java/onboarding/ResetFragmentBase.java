/*
 * Injects its fragment at most once; subclasses other than PasswordResetMethodFragment would fail
 * the cast.
 */
package onboarding;

import app.hilt.base2.BaseBottomSheetFragment;

/**
 * Hilt base of PasswordResetMethodFragment: the wrapped context and component come from the
 * bottom-sheet base; this injects the sheet itself (tracking and the phone number util) once per
 * instance.
 */
public abstract class ResetFragmentBase extends BaseBottomSheetFragment {
    public boolean resetMethodInjected;

    @Override
    public void injectIfNeeded() {
        // The flag is set before injecting, so a repeated call never injects twice.
        if (!resetMethodInjected) {
            resetMethodInjected = true;
            ((PasswordResetMethodInjector) generatedComponent()).injectPasswordResetMethodFragment((PasswordResetMethodFragment) this);
        }
    }
}
