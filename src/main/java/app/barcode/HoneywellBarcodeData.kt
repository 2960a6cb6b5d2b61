/*
 * Holds the fields of one scan broadcast, filled in by BarcodeScanner's receiver.
 */
package app.barcode

data class HoneywellBarcodeData(
    val aimId: String,
    val charset: String,
    val codeId: String,
    val data: String,
    val dataBytes: ByteArray,
    val timestamp: String,
    val version: Int
)
