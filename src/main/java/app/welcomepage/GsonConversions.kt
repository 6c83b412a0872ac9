package app.welcomepage

import app.api3.ApiUrls
import app.dispatch.GsonUtils

/**
 * This value rebuilt as a [T] through a JSON round trip with the app's Gson (a GraphQL JSON
 * scalar into a map, for instance); throws when the result is null.
 */
internal inline fun <reified T> Any.convertViaGson(): T =
    GsonUtils.convertViaGson(ApiUrls.gson, this, T::class.java, "convertViaGson") as T
