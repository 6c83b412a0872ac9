package share

import app.cms.AppConfig

/** Builds the shop web site's link that a share points at. */
class ShareLinkBuilder {

    /** The https link on the shop's host for [type] and the shared item's [id]. */
    fun build(type: ShareLinkType, id: String): String = "https://" + AppConfig.host + type.path + id
}
