/*
 * Key type with no fields that overrides both equals and hashCode.
 */
package app.model2;

public final class StubKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
