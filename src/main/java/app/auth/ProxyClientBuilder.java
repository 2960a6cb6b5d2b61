package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

/** Typed builder for producing the proxy service client (zzbe). */
public final class ProxyClientBuilder extends Api.AbstractClientBuilder<zzbe, AuthProxyOptions> {

    /**
     * Hands every argument unchanged to the proxy client (zzbe) constructor. Options are typed as
     * AuthProxyOptions, matching PROXY_API, so no other options type reaches it.
     */
    @Override
    public final zzbe buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            AuthProxyOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzbe(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }
}
