package com.torlanix.data.model.shoppingcart.v4

/**
 * Storage temperature a product ships at; cart groups are ordered by it.
 */
enum class TemperatureTypeDef {

    Normal,
    Refrigerated,
    Refrigerator,
    Freezer;

    companion object {
        /**
         * Matches exactly and case-sensitively. Null or unknown input returns null.
         */
        @JvmStatic
        fun from(type: String?): TemperatureTypeDef? {
            return values().firstOrNull { it.name == type }
        }
    }
}
