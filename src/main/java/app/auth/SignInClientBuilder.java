package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import common.ClientConfig;
import signin.SignInServiceClient;

/** Typed builder for producing a SignInServiceClient. */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInServiceClient, GoogleSignInOptions> {

    /**
     * Passes every argument unchanged to the SignInServiceClient constructor, so a new client is
     * made per call. AUTH_API uses this builder, so its GoogleSignInOptions arrive here.
     */
    @Override
    public final SignInServiceClient buildClient(
            Context context,
            Looper looper,
            ClientConfig clientSettings,
            GoogleSignInOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new SignInServiceClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }
}
