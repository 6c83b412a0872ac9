package com.torlanix.category

/**
 * How a category's products are laid out: one big card a row, a grid, or list rows.
 */
enum class ListMode {
    LARGE,
    GRID,
    LIST;

    companion object {
        /**
         * The mode of a list mode code: the sale page list filter codes "b", "s" and "l", or a
         * mode name in any case; null for anything else.
         */
        @JvmStatic
        fun getListMode(value: String?): ListMode? = when (value?.lowercase()) {
            null -> null
            "b" -> LARGE
            "s" -> GRID
            "l" -> LIST
            else -> values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
