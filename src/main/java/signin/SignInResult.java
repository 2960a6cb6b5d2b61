/*
 * Marker interface that adds no members to Api.Client.
 */
package signin;

public interface SignInResult extends com.google.android.gms.common.api.Api.Client {
}
