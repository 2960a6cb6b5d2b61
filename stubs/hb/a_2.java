// Thin class under the minified name of dagger.hilt.android.flags.FragmentGetContextFix (the Hilt
// fragment bases call hb.a_2.a(context)); a hands on to isFragmentGetContextFixDisabled.
package hb;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class a_2 {
    /** isFragmentGetContextFixDisabled. */
    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
