package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns the raw [Response] of a suspend service call into its body.
 */
object RetrofitResponses {

    /**
     * The body of a successful response; an HTTP error status throws [HttpException], and a
     * success without a body throws [IllegalStateException].
     */
    @JvmStatic
    fun <T> parse(response: Response<T>): T {
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return parseBody(response)
    }

    /**
     * Reads the body as it is, without looking at the status first; a missing body (which is also
     * the case for every error status) throws [IllegalStateException].
     */
    @JvmStatic
    fun <T> parseBody(response: Response<T>): T =
        response.body() ?: throw IllegalStateException("Empty body: HTTP ${response.code()} ${response.message()}")

    /**
     * Same as [parse]: the result of a call, or the error it ended with as an exception.
     */
    @JvmStatic
    fun <T> toResult(response: Response<T>): T = parse(response)
}
