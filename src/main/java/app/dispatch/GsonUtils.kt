package app.dispatch

import com.google.gson.Gson

object GsonUtils {

    // tag names the converted expression in the error thrown for a null result
    @JvmStatic
    fun convertViaGson(gson: Gson, obj: Any?, clazz: Class<*>, tag: String): Any {

        // Round-tripping through JSON rebuilds obj as clazz. A null obj serializes to "null",
        // which parses back to null and therefore throws.
        val paramJson = gson.toJson(obj)
        val param: Any? = gson.fromJson(paramJson, clazz)

        return param ?: throw NullPointerException("$tag must not be null")
    }
}
