/*
 * A self-typed tag with a key and a label; isValid accepts only tags whose key has a
 * non-whitespace character.
 */
package app.hilt.base2

interface Tagged<T : Tagged<T>> {
    val key: String
    val label: String

    fun copyWith(key: String, label: String): T

    object TagValidator {

        fun isValid(tag: Tagged<*>): Boolean {
            return tag.key.isNotBlank() && tag.key.length > 0
        }
    }
}
