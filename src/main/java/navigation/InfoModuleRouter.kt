package navigation

import android.app.Activity
import app.cms.AppConfig
import app.infomodule.InfoModuleType
import d3.SalePageNavigator
import feature.MemberFeature
import routing.Destination

/**
 * Opens an info module (article, video or album) from a list of them: its detail page, titled
 * with the shop's name for that kind of module.
 */
object InfoModuleRouter {

    /**
     * The detail page of module [id] of [type] (an InfoModuleType name). [presenter] is the list's
     * presenter the tap came from; it does not change where the page leads.
     */
    @JvmStatic
    fun build(type: String, id: Int, @Suppress("UNUSED_PARAMETER") presenter: Any?): Route {
        val feature = when {
            InfoModuleType.Video.name.equals(type, ignoreCase = true) -> MemberFeature.Video
            InfoModuleType.Album.name.equals(type, ignoreCase = true) -> MemberFeature.Album
            else -> MemberFeature.Article
        }
        return Route(
            SalePageNavigator.createInfoModuleDetailDestination(
                type.lowercase(), id, AppConfig.getFeatureTitle(feature)
            )
        )
    }

    /** A detail page to open; [navigate] does nothing when the screen is already gone. */
    class Route(val destination: Destination) {
        fun navigate(activity: Activity?) {
            activity ?: return
            destination.navigate(activity)
        }
    }
}
