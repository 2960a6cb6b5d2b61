/*
 * Builds, at class load, the e7.b instance kept in CLIENT_BUILDER, plus a client builder and
 * profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final e7.b CLIENT_BUILDER;

    static {
        e7.b key = new e7.b();
        CLIENT_BUILDER = key;
        new SignInClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
