package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * GraphQL enum PromotionSourcePageType: the page a promotion list is requested for.
 */
enum class PromotionSourcePageType(
    override val rawValue: String
) : EnumValue {
    SALEPAGE("SalePage"),

    /**
     * A value this client does not know yet.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PromotionSourcePageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
