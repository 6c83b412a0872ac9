package com.torlanix.data.model.salepagev2info

/**
 * Kind of product page: a normal listed product, a hidden one reached by code, or an exclusive one.
 */
enum class SalePageKindDef {

    Normal,
    Hidden,
    Exclusive,
    Unknown;

    companion object {
        /**
         * Matches exactly and case-sensitively. Null or unknown input returns Unknown.
         */
        @JvmStatic
        fun from(type: String?): SalePageKindDef {
            return values().firstOrNull { it.name == type } ?: Unknown
        }
    }
}
