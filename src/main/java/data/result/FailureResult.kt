/*
 * Data-less failure state, set after failed connects or disconnect reason 4.
 */
package data.result

class FailureResult<out T> : Result<T>()
