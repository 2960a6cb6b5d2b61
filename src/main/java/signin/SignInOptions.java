/*
 * Optional API options with no fields, so every instance behaves the same as DEFAULT.
 */
package signin;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    public static final SignInOptions DEFAULT = new SignInOptions();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SignInOptions)) {
            return false;
        }
        // Each comparison is between two nulls and is true, so any two SignInOptions are equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is fixed, so every instance gets the same hash, which agrees with equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
