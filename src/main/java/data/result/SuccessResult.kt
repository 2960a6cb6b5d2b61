/*
 * Holds the ready data; as a data class, results with equal data compare equal.
 */
package data.result

data class SuccessResult<out T>(val data: T) : Result<T>()
