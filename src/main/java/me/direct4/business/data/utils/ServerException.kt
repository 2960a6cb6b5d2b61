package me.direct4.business.data.utils

/**
 * Carries the server's error number and its message, if it sent one.
 */
class ServerException(val code: Int, override val message: String?) : Exception()
