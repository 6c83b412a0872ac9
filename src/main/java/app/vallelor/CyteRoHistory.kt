/*
 * Holds one coupon-history entry as read-only properties copied from a Builder: callers set the
 * Builder's public fields in any order, then call build(). Fields left unset keep the Builder's
 * defaults, which are 0 for the two ids, false for the two flags and null for the rest.
 */
package app.vallelor

import com.torlanix.data.model.gson.TorlanixDate

/**
 * One use of a held coupon in the member's coupon history, built from an entry of the usage list.
 */
class CyteRoHistory private constructor(builder: Builder) {

    val cyteRoId: Long = builder.cyteRoId
    val cyteRoName: String? = builder.cyteRoName
    val usingDateTime: TorlanixDate? = builder.usingDateTime
    val usingSource: String? = builder.usingSource
    val usingChannelType: String? = builder.usingChannelType
    val isNotUsing: Boolean = builder.isNotUsing
    val usingEndDateTime: TorlanixDate? = builder.usingEndDateTime
    val cyteRoSlaveId: Long = builder.cyteRoSlaveId
    val exchangeLocationId: Int? = builder.exchangeLocationId
    val isExchangeLocation: Boolean = builder.isExchangeLocation
    val discountTypeDef: String? = builder.discountTypeDef
    val cyteRoTypeDef: String? = builder.cyteRoTypeDef

    /** Collects the fields of one history entry. */
    class Builder {
        var cyteRoId: Long = 0
        var cyteRoName: String? = null
        var usingDateTime: TorlanixDate? = null
        var usingSource: String? = null
        var usingChannelType: String? = null
        var isNotUsing: Boolean = false
        var usingEndDateTime: TorlanixDate? = null
        var cyteRoSlaveId: Long = 0
        var exchangeLocationId: Int? = null
        var isExchangeLocation: Boolean = false
        var discountTypeDef: String? = null
        var cyteRoTypeDef: String? = null

        /**
         * Each call copies the Builder's current values, so later changes to the Builder do not
         * reach an entry already built, and one Builder can be reused for another entry.
         */
        fun build(): CyteRoHistory = CyteRoHistory(this)
    }
}
