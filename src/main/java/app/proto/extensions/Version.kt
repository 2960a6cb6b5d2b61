package app.proto.extensions

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BaseVersion

/**
 * Holds version numbers in order; CURRENT is 1.0.7.
 */
class Version(vararg number: Int) : BaseVersion(*number) {

    object VersionReader {
        /**
         * Reads a big-endian int count, then that many ints. A count of zero or less gives an
         * empty version.
         */
        fun read(inputStream: InputStream): Version {
            val dataInputStream = DataInputStream(inputStream)
            // The first int is the count of version numbers that follow
            val version = (1..dataInputStream.readInt()).map {
                dataInputStream.readInt()
            }.toIntArray()
            return Version(*version)
        }
    }

    companion object {
        @JvmField
        val CURRENT = Version(1, 0, 7)

        init {
            // An empty version is built here as well but not kept
            Version()
        }
    }
}
