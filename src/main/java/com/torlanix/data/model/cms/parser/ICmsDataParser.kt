package com.torlanix.data.model.cms.parser

import app.cmsmodule.CmsModuleItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper

/**
 * Turns one CMS module as the server sent it (attributes of type [A], data of type [D]) into the
 * module's display model [T].
 */
interface ICmsDataParser<A, D, T> {

    fun parseAttributes(attributes: Any?): A

    fun parseData(data: Any?): D

    fun create(attributes: A, data: D, moduleKey: String?): T

    /**
     * Parses the whole module and wraps the result with the module's kind.
     */
    fun parse(moduleItem: CmsModuleItem<*, *>): CmsModuleWrapper<T> =
        CmsModuleWrapper(
            moduleItem.moduleType,
            create(parseAttributes(moduleItem.attributes), parseData(moduleItem.data), moduleItem.moduleKey)
        )
}
