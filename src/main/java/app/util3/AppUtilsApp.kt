/*
 * Stateless helpers exposed as static methods through @JvmStatic: two rewrite phone-number text,
 * one builds a map intent, and one starts a PDF viewer. No method depends on another, and the
 * object keeps no state between calls.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The app members of app/util3/AppUtils.java under the same class name. That file stays out of the
 * build: the rest of it is kotlin-reflect, okio and Material internals.
 */
object AppUtils {

    /**
     * "+" becomes "00" and spaces are removed, so "+1 234 567" gives "001234567".
     */
    @JvmStatic
    fun normalizePhoneNumber(phoneNumber: String): String {
        // Only "+" and plain spaces change. Dashes, brackets and tabs are kept, so "+1 (234)"
        // gives "001(234)".
        return phoneNumber.replace("+", "00").replace(" ", "", false)
    }

    /**
     * A leading "00" (the international prefix) is turned into "+" before parsing. On any parse or
     * format exception, that rewritten string is returned unformatted.
     */
    @JvmStatic
    fun formatInternational(phoneUtils: PhoneNumberUtil, msisdn: String): String {
        // Only the first two characters are swapped, so "0049151" becomes "+49151". With the
        // unknown region "ZZ", only numbers that start with "+" can be parsed. A national number
        // like "0151" therefore fails and comes back unchanged from the catch.
        val international = if (msisdn.startsWith("00")) "+" + msisdn.substring(2) else msisdn
        val tmpResult: String = try {
            phoneUtils.format(phoneUtils.parse(international, "ZZ"), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: Exception) {
            international
        }
        return tmpResult
    }

    /**
     * Coordinates are used only when both are present; otherwise the query is "address, city,
     * country". Uri.encode escapes the comma as well, so 1.5 and 2.0 give "geo:?q=1.5%2C2.0".
     */
    @JvmStatic
    fun createGeoIntent(latitude: Double?, longitude: Double?, address: String, city: String, country: String): Intent {
        val geoUri: String?
        if (latitude != null && longitude != null) {
            geoUri = "$latitude,$longitude"
        } else {
            geoUri = null
        }

        val geoIntentUrl = StringBuilder("geo:?q=").append(Uri.encode(geoUri ?: "$address, $city, $country")).toString()
        val geoIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoIntentUrl))
        return geoIntent
    }

    @JvmStatic
    fun openPdfUrl(context: Context, pdfUrl: String) {
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
        // Any exception from the first start triggers the fallback, not only a missing viewer; a
        // failure of the second start propagates to the caller.
        try {
            context.startActivity(pdfIntent)
        } catch (e: Exception) {
            // No PDF viewer: open the URL in a browser instead
            val browseUrl = if (!pdfUrl.startsWith("http://", false) && !pdfUrl.startsWith("https://", false)) "https://$pdfUrl" else pdfUrl
            val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(browseUrl))
            context.startActivity(browseIntent)
        }
    }
}
