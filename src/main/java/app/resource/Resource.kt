/*
 * A sealed wrapper that pairs a list's data with where that list stands in a cache refresh.
 */
package app.resource

/**
 * A list kept in the local cache and refreshed from the server. Every state carries the data held
 * at that moment: Cached while a refresh runs, Success after it, Error (with the cached data) when
 * it failed.
 */
sealed class Resource<out T> {
    /**
     * Success and Cached declare this as T and Error as T?, so only an error may come without
     * data.
     */
    abstract val data: T?

    data class Success<out T>(override val data: T) : Resource<T>()

    data class Cached<out T>(override val data: T) : Resource<T>()

    data class Error<out T>(override val data: T?, val throwable: Throwable) : Resource<T>()
}
