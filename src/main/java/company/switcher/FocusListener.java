/*
 * Expands the company switcher sheet when the view this listener is attached to gains focus;
 * losing focus does nothing.
 */
package company.switcher;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
    public final CompanySwitcherSheet fragment;

    @Override
    public final void onFocusChange(View view, boolean bl) {
        CompanySwitcherSheet companySwitcherSheet = this.fragment;
        if (!bl) return;
        companySwitcherSheet.expand();
    }

    public FocusListener(CompanySwitcherSheet companySwitcherSheet) {
        this.fragment = companySwitcherSheet;
    }
}
