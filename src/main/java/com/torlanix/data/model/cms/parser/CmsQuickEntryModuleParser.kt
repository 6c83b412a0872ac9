/*
 * Turns a quick-entry module into a CmsQuickEntryModule of title, icons and spacing.
 */
package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/**
 * Parses a quick-entry module: its icons with links (`entries`).
 */
class CmsQuickEntryModuleParser(imageRoutePath: String?) : CmsJsonParser<CmsQuickEntryModule>(imageRoutePath) {

    /**
     * Entries without a picture are dropped; a route "img/" and a path "/i.png" give "img/i.png".
     */
    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsQuickEntryModule =
        CmsQuickEntryModule(title(attributes), bannerItems(data, "entries"), spaceInfo(attributes))
}
