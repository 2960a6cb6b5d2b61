/*
 * Turns the keyboard's done action on the attached text view into a tracking action on the sheet's
 * view model; other editor actions are left to default handling.
 */
package company.switcher;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final CompanySwitcherSheet fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        CompanySwitcherSheet companySwitcherSheet = this.fragment;
        // EditorInfo.IME_ACTION_DONE
        if (n == 6) {
            companySwitcherSheet.getViewModel().onAction(new CompanySwitcherAction.TrackingSearch());
            // Returning true consumes the action; the false below lets the framework handle any
            // other action.
            return true;
        }
        return false;
    }

    public ImeDoneListener(CompanySwitcherSheet companySwitcherSheet) {
        this.fragment = companySwitcherSheet;
    }
}
