package com.torlanix.data.model.cms.parser

import app.util2.parseEdgeRatio
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsBannerItem
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.bffmodel.scalar.NyBffJson

/**
 * Base of the CMS module parsers: the module's JSON attributes become a [JsonObject] (empty when
 * missing) and its JSON data a [JsonElement], read with the helpers below. Common attributes:
 * `title` {isTurnOn, text, color} and `spaceInfo` {spacingSetting, backgroundColor, paddingTop,
 * paddingBottom, paddingLeft, paddingRight}.
 */
abstract class CmsJsonParser<T>(private val imageRoutePath: String? = null) :
    ICmsDataParser<JsonObject, JsonElement?, T> {

    override fun parseAttributes(attributes: Any?): JsonObject {
        val tree = attributes?.let { toTree(it) }
        return if (tree != null && tree.isJsonObject) tree.asJsonObject else JsonObject()
    }

    override fun parseData(data: Any?): JsonElement? = data?.let { toTree(it) }

    protected fun toTree(value: Any): JsonElement? = when (value) {
        is NyBffJson -> value.raw?.let { toTree(it) }
        is String -> runCatching { gson.fromJson(value, JsonElement::class.java) }.getOrNull()
        else -> gson.toJsonTree(value)
    }

    protected fun JsonObject.obj(name: String): JsonObject? =
        get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    protected fun JsonObject.str(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    protected fun JsonObject.bool(name: String): Boolean? =
        get(name)?.takeIf { it.isJsonPrimitive }?.let {
            if (it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString.equals("true", true)
        }

    protected fun JsonObject.int(name: String): Int? =
        get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asNumber.toInt() }.getOrNull() }

    protected fun JsonObject.long(name: String): Long? =
        get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asNumber.toLong() }.getOrNull() }

    protected fun JsonObject.double(name: String): Double? =
        get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asNumber.toDouble() }.getOrNull() }

    protected fun JsonObject.strings(name: String): List<String> =
        (get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray())
            .filter { it.isJsonPrimitive }.map { it.asString }

    /**
     * The objects of the data's list: the data itself when it is a list, else its [listName]
     * field; null entries stay in place as null.
     */
    protected fun JsonElement?.objects(listName: String): List<JsonObject?> {
        val array = when {
            this == null -> null
            isJsonArray -> asJsonArray
            isJsonObject -> asJsonObject.get(listName)?.takeIf { it.isJsonArray }?.asJsonArray
            else -> null
        } ?: return emptyList()
        return array.map { if (it.isJsonObject) it.asJsonObject else null }
    }

    protected fun JsonElement?.asObject(): JsonObject? =
        if (this != null && isJsonObject) asJsonObject else null

    protected fun title(attributes: JsonObject): CmsTitle {
        val title = attributes.obj("title") ?: return CmsTitle.Builder().build()
        return CmsTitle.Builder()
            .isTurnOn(title.bool("isTurnOn") ?: false)
            .text(title.str("text"))
            .color(title.str("color"))
            .build()
    }

    protected fun spaceInfo(attributes: JsonObject): CmsSpaceInfo? {
        val info = attributes.obj("spaceInfo") ?: return null
        return CmsSpaceInfo(
            info.str("spacingSetting"),
            info.str("backgroundColor"),
            info.int("paddingTop"),
            info.int("paddingBottom"),
            info.int("paddingLeft"),
            info.int("paddingRight"),
        )
    }

    /**
     * The card edge ("Width:Height") of a product module; none given means square cards.
     */
    protected fun cardEdge(attributes: JsonObject): CmsProductCardEdge =
        attributes.str("cardEdgeScale")?.takeIf { it.isNotBlank() }?.parseEdgeRatio() ?: CmsProductCardEdge(1.0)

    /**
     * A picture path under the page's image route; absolute and scheme-relative URLs stay as they
     * are.
     */
    protected fun imageUrl(path: String?): String? {
        if (path.isNullOrBlank()) return null
        if (path.startsWith("http") || path.startsWith("//") || imageRoutePath.isNullOrBlank()) return path
        return imageRoutePath.trimEnd('/') + "/" + path.trimStart('/')
    }

    /**
     * Pictures with a link (`imageUrl`, `linkUrl`, `title`); entries without a picture are dropped.
     */
    protected fun bannerItems(data: JsonElement?, listName: String): List<CmsBannerItem> =
        data.objects(listName).mapNotNull { item ->
            val url = imageUrl(item?.str("imageUrl")) ?: return@mapNotNull null
            CmsBannerItem(url, item?.str("linkUrl"), item?.str("title"))
        }

    companion object {
        private val gson = Gson()
    }
}
