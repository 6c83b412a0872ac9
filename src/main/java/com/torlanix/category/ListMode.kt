package com.torlanix.category

/**
 * How a category's products are laid out: one big card a row, a grid, or list rows.
 */
enum class ListMode {
    LARGE,
    GRID,
    LIST
}
