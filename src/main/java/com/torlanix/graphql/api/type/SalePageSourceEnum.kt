package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * GraphQL enum SalePageSourceEnum: the channel a sale page is requested from.
 */
enum class SalePageSourceEnum(
    override val rawValue: String
) : EnumValue {
    APP("App"),

    /**
     * A value this client does not know yet.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SalePageSourceEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
