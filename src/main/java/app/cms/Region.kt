/*
 * Maps region codes to constants, comparing case-insensitively under Locale.ROOT; any unknown
 * code, such as "XX", falls back to None.
 */
package app.cms

import java.util.Locale

enum class Region(val value: String) {
    Tw("tw"), Hk("hk"), My("my"), Px("px"), None("none");

    companion object {
        fun fromValue(type: String): Region {
            return Region.values().firstOrNull {
                it.value.lowercase(Locale.ROOT) == type.lowercase(Locale.ROOT)
            } ?: None
        }
    }
}
