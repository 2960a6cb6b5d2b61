// Thin class under the minified name of kotlin.jvm.internal.Intrinsics (names.md A #1): each member
// hands on to the Intrinsics member it stands for. Add members as callers need them.
package fc;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    /** checkNotNullParameter. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
