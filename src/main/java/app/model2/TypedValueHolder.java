/*
 * Mutable holder pairing a TypeInfo with a boxed, possibly null count.
 */
package app.model2;

public final class TypedValueHolder {
    public TypeInfo typeInfo;
    public Integer count;
}
