package app.salepage

import android.os.Parcelable
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/**
 * The sale page's secondary content (from the sale page's sub info): the "more info" HTML, its
 * video, and the non-key properties listed under it.
 */
class SalePageAdditionalInfo(
    subInfo: Android_salePage_extraQuery.SubInfo?,
    layoutData: String? = null,
    /** The modules of the page's layout template, handed to the second screen. */
    val modules: List<Parcelable> = emptyList()
) {

    /** The page's layout template data, as the second screen is given it; null when none came. */
    class LayoutInfo(val layoutData: String?)

    val layoutInfo: LayoutInfo = LayoutInfo(layoutData)

    /** The "more info" section as HTML. */
    class WebInfo(val htmlContent: String)

    /** A non-key property: its name and its values. */
    class Property(val name: String, val content: List<String>)

    val webInfo: WebInfo = WebInfo(subInfo?.moreInfo?.content ?: "")

    /** The video of the "more info" section; null when there is none. */
    val videoUrl: String? = subInfo?.moreInfoVideo?.videoUrl

    val properties: List<Property> = subInfo?.notKeyPropertyList.orEmpty().filterNotNull().map {
        Property(it.name ?: "", it.content.orEmpty().filterNotNull())
    }
}
