/*
 * Defines AUTH_API, the sign-in entry built once in a static initializer from a
 * SignInClientBuilder and a fresh client key. It also nests the deprecated CredentialOptions type
 * and its mutable Builder. Options go one way: callers fill a Builder, and the CredentialOptions
 * constructor copies it into final fields. equals and hashCode then compare those three fields.
 */
package app.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import common.EqualityHelper;
import signin.SignInServiceClient;

import java.util.Arrays;

public final class AuthApi {

    @Deprecated
    public static final class CredentialOptions implements Api.ApiOptions {
        /**
         * Built from an empty Builder, so accountName and sessionToken are null and forceRefresh
         * is false.
         */
        public static final AuthApi.CredentialOptions DEFAULT = new AuthApi.CredentialOptions(new Builder());

        public final String accountName;

        public final boolean forceRefresh;

        public final String sessionToken;

        @Deprecated
        public static final class Builder {
            public String accountName;
            /**
             * Boxed but preset to false. The options constructor unboxes it, so setting it to null
             * makes that constructor throw NullPointerException.
             */
            public Boolean forceRefresh = false;
            public String sessionToken;

            public Builder() {
            }

            /** Copies the values of existing options. */
            public Builder(AuthApi.CredentialOptions options) {
                this.accountName = options.accountName;
                this.forceRefresh = options.forceRefresh;
                this.sessionToken = options.sessionToken;
            }
        }

        public CredentialOptions(Builder builder) {
            this.accountName = builder.accountName;
            this.forceRefresh = builder.forceRefresh.booleanValue();
            this.sessionToken = builder.sessionToken;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthApi.CredentialOptions)) {
                return false;
            }
            AuthApi.CredentialOptions other = (AuthApi.CredentialOptions) obj;
            return EqualityHelper.equal(this.accountName, other.accountName)
                    && this.forceRefresh == other.forceRefresh
                    && EqualityHelper.equal(this.sessionToken, other.sessionToken);
        }

        @Override
        public final int hashCode() {
            // Hashes the same three values that equals compares, so equal options give equal hash
            // codes. Arrays.hashCode counts a null element as 0.
            return Arrays.hashCode(new Object[]{this.accountName, Boolean.valueOf(this.forceRefresh), this.sessionToken});
        }
    }

    public static final Api<GoogleSignInOptions> AUTH_API;

    static {
        Api.ClientKey<SignInServiceClient> clientKey = new Api.ClientKey<>();
        new CredentialClientBuilder();
        SignInClientBuilder builder = new SignInClientBuilder();
        // Reading the proxy API initializes it.
        Api<?> proxyApi = ProxyApi.PROXY_API;
        // Assigned only after the builder and the client key exist. This static block runs once,
        // when AuthApi is first initialized.
        AUTH_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", builder, clientKey);
    }
}
