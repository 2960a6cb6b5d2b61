/*
 * Creates PROXY_API once, at class initialization, from a new ProxyClientBuilder and a new client
 * key.
 */
package app.auth;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;

/** Provides access to the proxy services. */
public final class ProxyApi {
    public static final Api<AuthProxyOptions> PROXY_API = new Api<>(
            "Auth.PROXY_API", new ProxyClientBuilder(), new Api.ClientKey<>());
};
