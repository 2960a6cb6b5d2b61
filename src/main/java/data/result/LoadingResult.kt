/*
 * Data-less state set for disconnect reasons without a specific mapping.
 */
package data.result

class LoadingResult<out T> : Result<T>()
