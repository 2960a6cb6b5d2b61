/*
 * Holds fourteen token-related strings and writes them to a safe parcel as tags 1 through 14, in
 * field order. Reading back is left to the CREATOR instance, an AuthTokenInfoCreatorImpl.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AuthTokenInfo extends ParcelableBase {
    public final String idToken;
    public final String accessToken;
    public final String refreshToken;
    public final String scope;
    public final String displayName;
    public final String photoUrl;
    public final String clientId;
    public final String serverAuthCode;
    public final String nonce;
    public final String audience;
    public final String subject;
    public final String tokenType;
    public final String issuedAt;
    public final String expiresAt;

    /**
     * Stores each argument as given, with no checks, so any field may be null.
     */
    public AuthTokenInfo(String idToken, String accessToken, String refreshToken, String scope, String displayName, String photoUrl, String clientId, String serverAuthCode, String nonce, String audience, String subject, String tokenType, String issuedAt, String expiresAt) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.clientId = clientId;
        this.serverAuthCode = serverAuthCode;
        this.nonce = nonce;
        this.audience = audience;
        this.subject = subject;
        this.tokenType = tokenType;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // The header position returned here must be passed to finishObjectHeader once every field
        // is written. That call records the object's size.
        final int p = SafeParcelWriter.beginObjectHeader(parcel);
        // A false last argument means a null string is left out rather than written, so a reader
        // finds that tag absent. For example, a null nonce leaves no tag 9 in the parcel.
        SafeParcelWriter.writeString(parcel, 1, this.idToken, false);
        SafeParcelWriter.writeString(parcel, 2, this.accessToken, false);
        SafeParcelWriter.writeString(parcel, 3, this.refreshToken, false);
        SafeParcelWriter.writeString(parcel, 4, this.scope, false);
        SafeParcelWriter.writeString(parcel, 5, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 6, this.photoUrl, false);
        SafeParcelWriter.writeString(parcel, 7, this.clientId, false);
        SafeParcelWriter.writeString(parcel, 8, this.serverAuthCode, false);
        SafeParcelWriter.writeString(parcel, 9, this.nonce, false);
        SafeParcelWriter.writeString(parcel, 10, this.audience, false);
        SafeParcelWriter.writeString(parcel, 11, this.subject, false);
        SafeParcelWriter.writeString(parcel, 12, this.tokenType, false);
        SafeParcelWriter.writeString(parcel, 13, this.issuedAt, false);
        SafeParcelWriter.writeString(parcel, 14, this.expiresAt, false);
        // Comes after the last field, so that all fourteen writes fall inside the recorded size.
        SafeParcelWriter.finishObjectHeader(parcel, p);
    }

    /**
     * Creator the platform uses to rebuild this type from a parcel.
     */
    public static final Parcelable.Creator<AuthTokenInfo> CREATOR = new AuthTokenInfoCreatorImpl();
}
