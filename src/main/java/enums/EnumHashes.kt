/*
 * For an Int, hashCode is the value itself, so hashOf(5) returns 5.
 */
package enums

/** Hash codes of enum values that are held as their numbers. */
object EnumHashes {

    fun hashOf(value: Int): Int = value.hashCode()
}
