/*
 * Supplies the Api.AbstractClientBuilder whose buildClient receives the context, looper, client
 * settings, options and both connection callbacks for a sign-in client; SignInConstants constructs
 * one in its static block.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * The options type bound here is the Play services SignInOptions, which is a different type from
 * signin.SignInOptions in this package.
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, com.google.android.gms.signin.SignInOptions> {
    /**
     * The apiOptions argument is cast to SignInOptions, so callers must pass that type.
     */
    @Override
    public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.signin.SignInOptions apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        com.google.android.gms.signin.SignInOptions options = (com.google.android.gms.signin.SignInOptions) apiOptions;
        throw null;
    }
}
