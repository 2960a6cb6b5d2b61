/*
 * A separate HttpException subtype that wraps the given Retrofit response.
 */
package me.direct4.business.data.utils

import retrofit2.HttpException
import retrofit2.Response

class UnauthorizedTokenException(response: Response<*>) : HttpException(response)
