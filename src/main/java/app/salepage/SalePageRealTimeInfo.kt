package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import java.math.BigDecimal

/**
 * A sale page's live state from the real-time query: sold out, coming soon (both false when not
 * given) and the current price.
 */
class SalePageRealTimeInfo(realTimeData: Android_salePage_realtime_infoQuery.RealTimeData) {

    val isSoldOut: Boolean = realTimeData.isSoldOut ?: false

    val isComingSoon: Boolean = realTimeData.isComingSoon ?: false

    val price: BigDecimal? = realTimeData.price?.let { BigDecimal.valueOf(it) }
}
