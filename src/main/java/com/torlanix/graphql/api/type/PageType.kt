package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * GraphQL enum PageType: the kind of page nununi data is requested for.
 */
enum class PageType(
    override val rawValue: String
) : EnumValue {
    CATEGORYTYPE("CategoryType"),

    /**
     * A value this client does not know yet.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
