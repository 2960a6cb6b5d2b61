/*
 * Adds a callback's entry to the list, unwrapping e1_2 to its field a and wrapping any other
 * callback in d1_2.
 */
package app.camera2;

import java.util.ArrayList;

public final class ResultCollector {
    public static void collect(a0.g_2 callback, ArrayList arrayList) {
        if (callback instanceof a0.h) {
            // An a0.h callback raises NullPointerException.
            throw null;
        }
        if (callback instanceof e1_2) {
            arrayList.add(((e1_2) callback).a);
        } else {
            arrayList.add(new d1_2(callback));
        }
    }
}
