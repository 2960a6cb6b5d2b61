/*
 * Data-less state that BleConnectionListener sets on disconnect reason 0.
 */
package data.result

class IdleResult<out T> : Result<T>()
