/*
 * Overrides equals and hashCode so that both throw NullPointerException.
 */
package app.model2;

public final class UnsupportedEquality {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
