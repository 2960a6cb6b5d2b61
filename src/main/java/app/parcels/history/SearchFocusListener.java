/*
 * Reacts when the search field loses focus. It calls ResultKt.A0 with the search edit text, the
 * fragment's main activity and false. Gaining focus does nothing.
 */
package app.parcels.history;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import ag.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import me.direct4.business.parcel.history.GardaTixFragment;
import types.core.Holder;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final GardaTixFragment fragment;

    public SearchFocusListener(final GardaTixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final GardaTixFragment fragment = this.fragment;
        final Holder[] properties = GardaTixFragment.$$delegatedProperties;
        Intrinsics.e(fragment, "this$0");
        if (!hasFocus) {
            final TextInputEditText textInputEditText = fragment.getBinding36().c;
            Intrinsics.d(textInputEditText, "binding.edtSearch");
            ResultKt.A0(textInputEditText, fragment.getMainActivity(), false);
        }
    }
}
