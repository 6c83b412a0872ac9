package app.nav

import android.net.Uri

import service.ServiceType
import com.torlanix.category.SalePageOrderType

import java.util.Locale

object UrlUtils {

    /**
     * 去掉 &amp; string
     */
    @JvmStatic
    fun unescapeAmpersand(url: String): String {
        // Only the literal "&amp;" is replaced, and the match is case-sensitive. Other HTML
        // entities are left as they are.
        return url.replace("&amp;", "&", false)
    }

    @JvmStatic
    fun parseCategorySortMode(url: String?): SalePageOrderType? {
        return url?.let { Uri.parse(it) }?.getQueryParameter("sortmode")?.let {
            // Returns null when sortmode is missing or does not parse to a SalePageOrderType.
            SalePageOrderType.findByOrderType(it) as? SalePageOrderType
        }
    }

    @JvmStatic
    fun parseServiceType(url: String?): ServiceType {
        // The whole URL is lowercased, so the parameter is looked up as "servicetype" and its
        // value reaches parse in lowercase. Unknown is the fallback.
        return url?.lowercase(Locale.getDefault())?.let { Uri.parse(it) }
                ?.let { uri ->
                    ServiceType.parse(uri.getQueryParameter("serviceType".lowercase(Locale.getDefault())))
                } ?: ServiceType.Unknown
    }
}
