package com.torlanix.module.shoppingcart.ui.preview

/** The kind of cart on the cart preview page, as the server names it. */
enum class PreviewType(val value: String) {
    /** The cart of the online shop, delivered to the member. */
    Normal("Normal"),

    /** The cart of the retail store the member picked. */
    RetailStore("RetailStore"),

    /** A kind the app does not know; such carts are not shown. */
    UnKnown("UnKnown");

    companion object {
        /** The type named [value] (case ignored), or UnKnown. */
        fun fromValue(value: String?): PreviewType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UnKnown
    }
}
