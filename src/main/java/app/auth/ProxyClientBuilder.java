package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import common.ClientConfig;
import proxy.ProxyServiceClient;

/** Typed builder for producing a ProxyServiceClient. */
public final class ProxyClientBuilder extends Api.AbstractClientBuilder<ProxyServiceClient, ProxyOptions> {

    /**
     * Hands every argument unchanged to the ProxyServiceClient constructor. Options are typed as
     * ProxyOptions, matching PROXY_API, so no other options type reaches it.
     */
    @Override
    public final ProxyServiceClient buildClient(
            Context context,
            Looper looper,
            ClientConfig clientSettings,
            ProxyOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new ProxyServiceClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }
}
