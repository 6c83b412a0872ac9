package app.cmsmodule

import com.google.gson.Gson
import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule

/**
 * Builds a [CmsModuleItem] from a CMS page module; the module's id names its kind.
 */
object CmsModuleItemFactory {

    private val gson = Gson()

    /**
     * Returns null for a module of a kind the app does not know. Header modules get their
     * attributes read as [HeaderAttributesResponse]; other kinds keep them as sent.
     */
    fun create(module: CmsModule): CmsModuleItem<*, *>? {
        val moduleType = CmsModuleEnum.values().firstOrNull { it.name == module.id } ?: return null
        val attributes: Any? = when (moduleType) {
            CmsModuleEnum.HeaderA,
            CmsModuleEnum.HeaderB,
            CmsModuleEnum.HeaderPX ->
                module.attributes?.let { gson.fromJson(gson.toJson(it), HeaderAttributesResponse::class.java) }
            else -> module.attributes
        }
        return CmsModuleItem(moduleType, module.moduleKey, attributes, module.data)
    }
}
