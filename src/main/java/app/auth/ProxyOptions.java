/*
 * Marker options type with no fields or behavior of its own.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

public final class ProxyOptions implements Api.ApiOptions {
}
