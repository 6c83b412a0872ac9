package com.torlanix.retrofit

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter factory added before Gson: an empty response body converts to null instead of
 * failing in the JSON parser; a String is the body's text; every other body goes on to the next
 * converter (Gson).
 */
class NyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // A String answer is the body's raw text (the Graph API's attachments, parsed by the caller).
        if (type == String::class.java) return Converter<ResponseBody, String> { body -> body.string() }
        val delegate: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }
}
