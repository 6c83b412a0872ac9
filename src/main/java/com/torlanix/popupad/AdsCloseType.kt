package com.torlanix.popupad

/**
 * How a popup ad may be closed: by the user's close button, or by a countdown.
 */
enum class AdsCloseType(val value: String) {
    Manual("Manual"),
    CountDown("CountDown");

    companion object {
        /**
         * The close type named by [value] (case ignored), or null for an unknown or empty value.
         */
        fun from(value: String?): AdsCloseType? = values().find { it.value.equals(value, ignoreCase = true) }
    }
}
