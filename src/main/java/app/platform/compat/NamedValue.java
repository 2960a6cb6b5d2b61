package app.platform.compat;

import kotlin.jvm.internal.Intrinsics;

public final class NamedValue {

    public final int kind;
    public final String name;

    /**
     * Only kind 1 passes name to Intrinsics.checkNotNullParameter and returns it from toString.
     * Other kinds use Object.toString.
     */
    public NamedValue(final String name, final int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.name = name;
            return;
        }
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return this.name;
            }
        }
    }
}
