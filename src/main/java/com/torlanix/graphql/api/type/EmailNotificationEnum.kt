package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * GraphQL enum EmailNotificationEnum: kinds of e-mail notification a member can switch on or off.
 */
enum class EmailNotificationEnum(
    override val rawValue: String
) : EnumValue {
    PRICEREDUCTION("PriceReduction"),

    /**
     * A value this client does not know yet.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): EmailNotificationEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
