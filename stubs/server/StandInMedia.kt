// Stand-in for the backend (not the app's code): the bytes stubs.server.BackendStandIn hands out —
// box tokens (plain, or as a gzipped WAV for TokenFormat.HF_WAVGZIP), placeholder PNG images — and
// the multipart reader for uploaded proof photos.
package stubs.server

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.GZIPOutputStream

object StandInMedia {
    /**
     * A box token: the text "D4TOKEN;key=value;..." made from the request (kind, delivery, box,
     * terminal, door, seed, format, serial number, confirmation code), base64 of its UTF-8 bytes.
     * For format 1 (HF_WAVGZIP) the text is the sample data of an 8 kHz 8-bit mono WAV, gzipped, then
     * base64. A locker stand-in reads the code after "c=" to answer with it when the door closes.
     */
    fun token(format: Int, fields: List<Pair<String, Any?>>): String {
        val text = "D4TOKEN;" + fields.joinToString(";") { "${it.first}=${it.second ?: "-"}" }
        val bytes = text.toByteArray(Charsets.UTF_8)
        return Base64.getEncoder().encodeToString(if (format == 1) gzip(wav(bytes)) else bytes)
    }

    /** Reads the fields of a token made by [token] back (either format). */
    fun readToken(token: String): Map<String, String> = readTokenBytes(Base64.getDecoder().decode(token))

    /** The same from the decoded bytes, as a box receives them (TokenReq data). */
    fun readTokenBytes(data: ByteArray): Map<String, String> {
        var bytes = data
        if (bytes.size > 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()) {
            bytes = java.util.zip.GZIPInputStream(bytes.inputStream()).readBytes().let { it.copyOfRange(44, it.size) }
        }
        return String(bytes, Charsets.UTF_8).removePrefix("D4TOKEN;").split(';')
            .mapNotNull { f -> f.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }.toMap()
    }

    fun wav(samples: ByteArray): ByteArray {
        val b = ByteBuffer.allocate(44 + samples.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples.size).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        b.put("data".toByteArray()).putInt(samples.size).put(samples)
        return b.array()
    }

    fun gzip(bytes: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()

    /** A 64x64 PNG of one colour chosen from the name, so different images look different. */
    fun placeholderPng(name: String): ByteArray {
        val size = 64
        val rgb = name.hashCode().let { byteArrayOf((it shr 16).toByte(), (it shr 8).toByte(), it.toByte()) }
        val raw = ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(rgb) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val packed = ByteArrayOutputStream()
        val buf = ByteArray(4096)
        while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf))
        val header = ByteBuffer.allocate(13).putInt(size).putInt(size).put(byteArrayOf(8, 2, 0, 0, 0)).array()
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(png, "IHDR", header)
        chunk(png, "IDAT", packed.toByteArray())
        chunk(png, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        val typed = type.toByteArray() + data
        out.write(typed)
        out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
    }

    /** One part of a multipart/form-data body. */
    class Part(val name: String?, val fileName: String?, val bytes: ByteArray)

    fun multipart(contentType: String?, body: ByteArray): List<Part> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("multipart body without a boundary")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
            val part = raw.removePrefix("\r\n")
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = part.substring(0, split)
            val content = part.substring(split + 4).removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            fun param(key: String) = Regex("[; ]$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            Part(param("name"), param("filename"), content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
