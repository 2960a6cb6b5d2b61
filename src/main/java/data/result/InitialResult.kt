/*
 * Data-less starting state held before any connection callback arrives.
 */
package data.result

class InitialResult<out T> : Result<T>()
