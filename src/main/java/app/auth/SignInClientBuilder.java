package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.internal.ClientSettings;

/** Typed builder for producing the sign-in service client (zbe). */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<zbe, GoogleSignInOptions> {

    /**
     * Passes every argument unchanged to the sign-in client (zbe) constructor, so a new client is
     * made per call. AUTH_API uses this builder, so its GoogleSignInOptions arrive here.
     */
    @Override
    public final zbe buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            GoogleSignInOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zbe(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }
}
