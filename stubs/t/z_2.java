// Stand-in for R8's enum-unboxing helper, which the build merged into this minified class: an
// unboxed enum value is its ordinal plus one (0 stands for null).
package t;

public final class z_2 {
    /** The ordinal of an unboxed enum value. */
    public static int c(int value) {
        return value - 1;
    }

    /** The values of an unboxed enum with {@code count} constants: 1 to count. */
    public static int[] d(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
