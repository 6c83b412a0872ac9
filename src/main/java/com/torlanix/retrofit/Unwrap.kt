package com.torlanix.retrofit

import retrofit2.Response

/**
 * The body of a successful response, or null when the call failed with an HTTP error status.
 */
fun <T> Response<T>.unwrap(): T? = if (isSuccessful) body() else null
