/*
 * Callback contract receiving a failure's integer code and message text.
 */
package data.result

interface FailureListener {
    fun onFailure(code: Int, message: String)
}
