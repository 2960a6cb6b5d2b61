/*
 * Builds a CredentialsServiceClient for the credential options type. It hands every argument of
 * buildClient unchanged to that client's constructor, so each call makes a new client.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import common.ClientConfig;
import credentials.CredentialsServiceClient;

/** Typed builder for producing a CredentialsServiceClient. */
public final class CredentialClientBuilder extends Api.AbstractClientBuilder<CredentialsServiceClient, AuthApi.CredentialOptions> {

    @Override
    public final CredentialsServiceClient buildClient(
            Context context,
            Looper looper,
            ClientConfig clientSettings,
            AuthApi.CredentialOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options arrive typed as AuthApi.CredentialOptions, so no other options type reaches the
        // client.
        return new CredentialsServiceClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }

}
