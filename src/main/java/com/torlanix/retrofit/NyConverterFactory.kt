package com.torlanix.retrofit

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter factory added before Gson: an empty response body converts to null instead of
 * failing in the JSON parser; a body read as String that is JSON other than a string (the cart's
 * JSON and the Graph API's attachments, which their callers parse themselves) is handed over as its text; every other body goes on
 * to the next converter (Gson).
 */
class NyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                null
            } else if (type == String::class.java) {
                val text = body.string()
                if (text.trimStart().startsWith("{")) text
                else delegate.convert(ResponseBody.create(body.contentType(), text))
            } else {
                delegate.convert(body)
            }
        }
    }
}
