/*
 * Turns the keyboard's done key on the search field into a tracking search. The listener keeps its
 * fragment and, for action 6, submits a TrackingSearch to that fragment's view model.
 */
package app.parcels.history;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import me.direct4.business.parcel.history.GardaTixFragment;
import types.core.Holder;

public final class ImeSearchListener implements TextView.OnEditorActionListener {
    public final GardaTixFragment fragment;

    public ImeSearchListener(final GardaTixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final GardaTixFragment fragment = this.fragment;
        final Holder[] properties = GardaTixFragment.$$delegatedProperties;
        Intrinsics.e(fragment, "this$0");
        // 6 is the IME "done" action
        if (actionId == 6) {
            fragment.getViewModel().submitAction(new TrackingSearch());
            return true;
        }
        // Returning false for any other action lets the text view apply its default handling.
        return false;
    }
}
