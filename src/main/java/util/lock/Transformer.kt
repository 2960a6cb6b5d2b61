package util.lock

/**
 * A function that converts a value of type [P] into another value of type [R].
 */
interface Transformer<in P, out R> : Function1<P, R>
