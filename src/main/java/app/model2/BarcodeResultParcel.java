/*
 * Carries one barcode result across a Parcel: an id, raw and display text, rotation, corner
 * points, optional typed payloads such as contact, email, phone, SMS, Wi-Fi, location, calendar,
 * licence and bookmark data, raw bytes, an escape flag and a confidence score. writeToParcel
 * writes each field under its own SafeParcel field id from 2 to 18 inside one object header.
 * CREATOR rebuilds an instance from that layout, so the ids here and those read by the creator
 * must stay in step.
 */
package app.model2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.BaseSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BarcodeResultParcel extends BaseSafeParcelable {
    /**
     * Parcelable factory that the platform finds by this field name when it unparcels an instance.
     */
    public static final Parcelable.Creator<BarcodeResultParcel> CREATOR = new BarcodeResultCreator();
    public int id;
    public String rawValue;
    public String displayValue;
    public int rotation;
    public Point[] corners;
    public ContactInfoParcel contactInfo;
    public FormatTextParcelable emailInfo;
    public PhoneInfoParcel phoneInfo;
    public SmsInfoParcel smsInfo;
    public WifiInfoParcel wifiInfo;
    public GeoPointParcel geoPoint;
    public CalendarEventParcel calendarEvent;
    public DriverLicenseParcel driverLicense;
    public UrlBookmarkParcel urlBookmark;
    public byte[] rawBytes;
    public boolean isEscaped;
    public double confidence;

    public BarcodeResultParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Reserves the header and returns its start position; finishObjectHeader later fills in
        // the total length, so a reader can skip the whole object without knowing every field.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.id);
        // With false as the last argument, a null string or object is left out of the parcel
        // instead of being written as an explicit null.
        SafeParcelWriter.writeString(parcel, 3, this.rawValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.displayValue, false);
        SafeParcelWriter.writeInt(parcel, 5, this.rotation);
        // Each Point is written as a typed Parcelable element, with flags passed through to it.
        SafeParcelWriter.writeTypedArray(parcel, 6, this.corners, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.emailInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.phoneInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.smsInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.wifiInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.driverLicense, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.urlBookmark, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 16, this.rawBytes, false);
        SafeParcelWriter.writeBoolean(parcel, 17, this.isEscaped);
        SafeParcelWriter.writeDouble(parcel, 18, this.confidence);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Stores every argument as given; the corners and rawBytes arrays are shared with the caller,
     * so the caller's later changes to them show through here.
     */
    public BarcodeResultParcel(int id, String rawValue, String displayValue, int rotation, Point[] corners, ContactInfoParcel contactInfo, FormatTextParcelable emailInfo, PhoneInfoParcel phoneInfo, SmsInfoParcel smsInfo, WifiInfoParcel wifiInfo, GeoPointParcel geoPoint, CalendarEventParcel calendarEvent, DriverLicenseParcel driverLicense, UrlBookmarkParcel urlBookmark, byte[] rawBytes, boolean isEscaped, double confidence) {
        this.id = id;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.displayValue = displayValue;
        this.rotation = rotation;
        this.corners = corners;
        this.isEscaped = isEscaped;
        this.confidence = confidence;
        this.contactInfo = contactInfo;
        this.emailInfo = emailInfo;
        this.phoneInfo = phoneInfo;
        this.smsInfo = smsInfo;
        this.wifiInfo = wifiInfo;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.driverLicense = driverLicense;
        this.urlBookmark = urlBookmark;
    }
}
