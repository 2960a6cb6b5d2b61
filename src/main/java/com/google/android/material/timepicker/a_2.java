/*
 * Accessibility delegate that adds one click action (id 16), labelled with the given string
 * resource, to each node info it initializes.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

public class a_2 extends k1.a_2 {
    public final l1.g_2.a_2 d;

    public a_2(final Context context, final int labelRes) {
        this.d = new l1.g_2.a_2(16, context.getString(labelRes));
    }

    @Override
    public void d(final View view, final l1.g_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        info.b(this.d);
    }
}
