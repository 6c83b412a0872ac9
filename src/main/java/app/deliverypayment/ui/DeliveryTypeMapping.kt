package app.deliverypayment.ui

import shipping.ShippingType

/**
 * How the sale page's "Shipping & Payment" dialog lists each shipping type, indexed by the
 * type's ordinal: 1 = home delivery (overseas-style row when billed by weight), 2 = overseas
 * (default row with the overseas icon), 3 = not listed (retail store shipping is picked in the
 * cart), 0 = a normal row.
 */
object DeliveryTypeMapping {
    @JvmField
    val shippingTypeMap: IntArray = IntArray(ShippingType.values().size).also { map ->
        for (type in ShippingType.values()) {
            map[type.ordinal] = when (type) {
                ShippingType.Home -> 1
                ShippingType.Oversea -> 2
                ShippingType.RetailStorePickup, ShippingType.RetailStoreDelivery -> 3
                else -> 0
            }
        }
    }
}
