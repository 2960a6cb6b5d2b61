package app.util

import result.Result

/** The data of a success, else [default]. */
fun <T> Result<T>.unwrapValue(default: T): T = if (this is Result.Success) data else default

/** The data of a success, else null. */
fun getSuccessValue(result: Result<*>): Any? = (result as? Result.Success<*>)?.data
