/*
 * Holds earlier success data after a disconnect; being a plain class, it compares by identity.
 */
package data.result

class StaleResult<out T>(val data: T) : Result<T>()
