/*
 * Mutable holder whose five fields ResultKey's constructor reads.
 */
package app.model2;

public final class SettingsBuilder {
    public SourceInfo source;
    public Boolean enabled;
    public Policy policy;
    public ImmutableListBase lower;
    public ImmutableListBase upper;
}
