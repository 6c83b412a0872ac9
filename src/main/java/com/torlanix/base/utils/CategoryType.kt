package com.torlanix.base.utils

/**
 * Which kind of category a sale page list shows: one of the shop's own categories or a mall category.
 */
enum class CategoryType {
    Shop,
    Mall,
}
