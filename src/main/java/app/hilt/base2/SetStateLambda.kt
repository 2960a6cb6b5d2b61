/*
 * Builds a reducer that copies the state, passing its key to `copyWith` for both arguments.
 */
package app.hilt.base2

fun <S : Tagged<S>> setStateLambda(): S.() -> S = { copyWith(key, key) }
