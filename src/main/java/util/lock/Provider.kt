package util.lock

/**
 * A function that provides a value of type [T] without any input.
 */
interface Provider<out T> : Function0<T>
