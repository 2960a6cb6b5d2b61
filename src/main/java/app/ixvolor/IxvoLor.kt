/*
 * Models a backend environment as a name and base URL; production is one fixed object, while
 * custom environments compare and hash by their base path.
 */
package app.ixvolor

sealed class IxvoLor(
    val name: String,
    open val url: String
) {

    final override fun toString(): String {
        // For example, CustomEnv with base path "x" prints as CUSTOM(x).
        return "$name($url)"
    }

    object ProductionEnv : IxvoLor(name = "PRODUCTION", url = "https://api.parcels.example/main/v1/")

    class CustomEnv(val basePath: String) : IxvoLor(name = "CUSTOM", url = basePath) {

        override val url: String
            get() = basePath

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomEnv) return false

            if (basePath != other.basePath) return false

            return true
        }

        override fun hashCode(): Int {
            return basePath.hashCode()
        }

    }

}
