package app.cms

import app.dispatch.AppContextHolder
import res.R_string_common

/**
 * What a sold-out product offers, as the server's `soldOutActionType` names it.
 */
enum class SoldOutActionType(val value: String) {
    RESTOCK("Restock"),
    NO_RESTOCK("NoRestock"),
    OUT_OF_STOCK("OutOfStock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        /** The type whose value matches (case ignored); unknown or missing values give RESTOCK. */
        @JvmStatic
        fun from(value: String?): SoldOutActionType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: RESTOCK

        /** The sold-out text shown for a server value. */
        @JvmStatic
        fun getDisplayText(value: String?): String =
            AppContextHolder.context.getString(
                when (from(value)) {
                    RESTOCK -> R_string_common.salepage_sold_out_restock
                    NO_RESTOCK -> R_string_common.salepage_sold_out_no_restock
                    OUT_OF_STOCK -> R_string_common.salepage_sold_out_out_of_stock
                    BACK_IN_STOCK_ALERT -> R_string_common.salepage_sold_out_back_in_stock_alert
                }
            )
    }
}
