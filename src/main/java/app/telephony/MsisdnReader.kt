/*
 * Computes the app's SMS Retriever hashes from its own package name and signing certificates. read
 * fetches the signatures through whichever package-manager call the platform level offers. hash
 * then turns each signature into one 11-character string. Callers get one string per signer, or an
 * empty list.
 */
package app.telephony

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

/**
 * Reads the hashes that name this app to the SMS Retriever API: one per signing certificate, each
 * the first 11 characters of base64(SHA-256("<package> <certificate>")). The server puts the hash
 * at the end of the verification SMS (sent as androidOtpHash), so the SMS reaches the app's
 * SmsBroadcastReceiver. Empty when the package's signatures cannot be read.
 */
class MsisdnReader(private val context: Context) {

    fun read(): List<String> {
        val packageName = context.packageName
        // A missing package and missing signing info both end in an empty list, so read never
        // returns null.
        val signatures = try {
            signatures(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return emptyList()
        // toCharsString gives the certificate as hex text. Each signer yields one hash, in the
        // order the package manager lists them.
        return signatures.map { hash(packageName, it.toCharsString()) }
    }

    @Suppress("DEPRECATION")
    private fun signatures(packageName: String): Array<Signature>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, signingInfo replaces signatures and apkContentsSigners holds the
            // current signers. signingInfo itself may be null, which leads to the empty list.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            // GET_SIGNATURES is deprecated on newer levels, which is why the warning is suppressed
            // on this function.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        }

    private fun hash(packageName: String, certificate: String): String {
        // The package name and the certificate are joined by a single space and hashed as UTF-8
        // bytes.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$packageName $certificate".toByteArray(Charsets.UTF_8))
        // 9 bytes give 12 base64 characters; the hash is the first 11 of them.
        return Base64.encodeToString(digest.copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
            .substring(0, 11)
    }
}
