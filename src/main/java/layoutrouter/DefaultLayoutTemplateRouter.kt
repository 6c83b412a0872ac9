package layoutrouter

import app.cms.AppConfig
import com.torlanix.category.EasyRouter
import com.torlanix.category.SalePageUrl
import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Finds where a tapped layout template (a list header banner) leads: its own link when it has
 * one, else its target (a sale page or a category of the shop).
 */
open class DefaultLayoutTemplateRouter {

    /** The navigation for [layoutTemplate] in shop [shopId], or null when it leads nowhere. */
    open fun getNavigator(layoutTemplate: LayoutTemplateData?, shopId: Int): EasyRouter.Route? {
        if (layoutTemplate == null) return null
        val link = layoutTemplate.link
        if (!link.isNullOrEmpty()) {
            return EasyRouter.build(if (link.startsWith("//")) "https:$link" else link)
        }
        val target = layoutTemplate.targetInfo ?: return null
        val id = target.targetId
        if (id.isNullOrEmpty()) return null
        return when (target.targetType?.lowercase()) {
            "salepage" -> EasyRouter.build(SalePageUrl(id))
            "category" -> EasyRouter.build("https://" + AppConfig.getShopHost() + "/SalePageCategory/" + id + "?shopId=" + shopId)
            else -> null
        }
    }
}
