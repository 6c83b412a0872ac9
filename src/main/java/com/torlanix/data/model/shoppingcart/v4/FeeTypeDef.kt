package com.torlanix.data.model.shoppingcart.v4

/**
 * How a shipping fee is billed; value is the text used on the wire.
 */
enum class FeeTypeDef(val value: String) {

    WeightBilling("WeightBilling");

    companion object {
        /**
         * Matches exactly and case-sensitively. Null or unknown input returns null.
         */
        @JvmStatic
        fun from(type: String?): FeeTypeDef? {
            return values().firstOrNull { it.value == type }
        }
    }
}
