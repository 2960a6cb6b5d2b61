package me.direct4.business.data.utils

/**
 * Carries a numeric code alongside a required, non-null message.
 */
class ServerException(val code: Int, override val message: String) : Exception()
