/*
 * Immutable key taken as a snapshot of a SettingsBuilder, with equality and hashing over its
 * source, enabled flag, policy and the lower and upper lists, so that equal settings produce equal
 * keys.
 */
package app.model2;

import common.EqualityHelper;
import java.util.Arrays;

public final class ResultKey {
    public final SourceInfo source;
    public final Boolean enabled;
    public final Policy policy;
    public final ImmutableListBase lower;
    public final ImmutableListBase upper;

    /**
     * Copies the builder's references at construction, so reassigning the builder's fields
     * afterwards leaves this key unchanged.
     */
    public ResultKey(SettingsBuilder settingsBuilder) {
        this.source = settingsBuilder.source;
        this.enabled = settingsBuilder.enabled;
        this.policy = settingsBuilder.policy;
        this.lower = settingsBuilder.lower;
        this.upper = settingsBuilder.upper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultKey)) {
            return false;
        }
        ResultKey resultKey = (ResultKey) obj;
        return EqualityHelper.equal(this.source, resultKey.source) && EqualityHelper.equal(null, null) && EqualityHelper.equal(this.enabled, resultKey.enabled) && EqualityHelper.equal(null, null) && EqualityHelper.equal(this.policy, resultKey.policy) && EqualityHelper.equal(this.lower, resultKey.lower) && EqualityHelper.equal(this.upper, resultKey.upper);
    }

    /**
     * Hashes the same values, in the same positions, that equals compares, so equal keys get equal
     * hash codes.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.source, null, this.enabled, null, this.policy, this.lower, this.upper});
    }
}
