/*
 * Collects the app's signing certificates and turns each one into a short hash string built from
 * the package name and the certificate. getAppSignatures picks the certificates according to the
 * platform level and passes each to SignatureHasher.computeHash. It returns the resulting strings,
 * or an empty list if the package cannot be found.
 */
package app.signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class AppSignatures(context: Context?) : ContextWrapper(context) {
    @SuppressLint("PackageManagerGetSignatures")
    fun getAppSignatures(): ArrayList<String> {
        val appSignatures = ArrayList<String>()
        try {
            // Get all package signatures for the current package
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                // On API 28 and up, several signers yield the current APK signers. A single signer
                // yields its certificate history, which can include earlier rotated certificates.
                val signingInfo = packageInfo.signingInfo!!
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                packageInfo.signatures!!
            }

            // For each signature create a compatible hash
            val signatureDigests = ArrayList<String>()
            for (signature in signatures) {
                // Certificates whose hash is null are dropped, so the list can be shorter than the
                // certificate array.
                val hash = SignatureHasher.computeHash(packageName, signature.toCharsString())
                if (hash != null) {
                    signatureDigests.add(hash)
                }
            }

            // Dump the hash list as an array of string for the result to the caller
            for (digest in signatureDigests) {
                val signature = String.format("%s", digest)
                appSignatures.add(signature)
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return appSignatures
    }

    class SignatureHasher {
        companion object {

            fun computeHash(packageName: String, signature: String): String? {
                // The hash input is the package name, one space, then the certificate's hex
                // character string.
                val text = "$packageName $signature"
                try {
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(text.toByteArray(StandardCharsets.UTF_8))
                    // The first 9 digest bytes encode to exactly 12 Base64 characters with no
                    // padding, and the substring keeps the first 11.
                    return Base64.encodeToString(
                        Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES),
                        Base64.NO_PADDING or Base64.NO_WRAP
                    )
                        .substring(0, NUM_BASE64_CHAR)
                } catch (ignored: NoSuchAlgorithmException) {
                }
                // Reached only when SHA-256 is unavailable.
                return null
            }
        }

    }

    companion object {
        private val ZERO : Int = 0;
        private val NUM_HASHED_BYTES = 9
        private val NUM_BASE64_CHAR = 11
    }
}
