/*
 * Indexes the stores by id once per call, then walks the histories in order. Each history is kept
 * as it is unless it names a known exchange location; in that case a rebuilt copy carries the
 * store's name as its using source.
 */
package app.coupon7

import app.vallelor.CyteRoHistory
import com.torlanix.data.model.newo2o.LocationListDataList
import io.reactivex.functions.BiFunction
import java.util.ArrayList

/**
 * Joins the shop's store list to the member's coupon history: a use at an exchange location
 * that is one of the shop's stores names that store as where the coupon was used.
 */
object CollectableCouponItem {
    /**
     * If two stores share an id, associate keeps the last name.
     */
    @JvmField
    val ZIPPER: BiFunction<ArrayList<LocationListDataList>, ArrayList<CyteRoHistory>, ArrayList<CyteRoHistory>> =
        BiFunction { locations, histories ->
            val storeNames = locations.associate { it.id to it.name }
            val result = ArrayList<CyteRoHistory>(histories.size)
            for (history in histories) {
                // Null when the location id is missing, the flag is off, or the id matches no
                // store; for example, id 7 flagged, with store 7 named Main, gives Main.
                val storeName = history.exchangeLocationId
                    ?.takeIf { history.isExchangeLocation }
                    ?.let { storeNames[it.toLong()] }
                result.add(if (storeName == null) history else withUsingSource(history, storeName))
            }
            result
        }

    /**
     * Rebuilds through the builder, carrying the other fields over and setting only usingSource
     * anew.
     */
    private fun withUsingSource(history: CyteRoHistory, usingSource: String): CyteRoHistory {
        val builder = CyteRoHistory.Builder()
        builder.cyteRoId = history.cyteRoId
        builder.cyteRoName = history.cyteRoName
        builder.usingDateTime = history.usingDateTime
        builder.usingSource = usingSource
        builder.usingChannelType = history.usingChannelType
        builder.isNotUsing = history.isNotUsing
        builder.usingEndDateTime = history.usingEndDateTime
        builder.cyteRoSlaveId = history.cyteRoSlaveId
        builder.exchangeLocationId = history.exchangeLocationId
        builder.isExchangeLocation = history.isExchangeLocation
        builder.discountTypeDef = history.discountTypeDef
        builder.cyteRoTypeDef = history.cyteRoTypeDef
        return builder.build()
    }
}
