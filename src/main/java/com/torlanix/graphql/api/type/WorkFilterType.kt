package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * GraphQL enum WorkFilterType: how a work filter matches its values.
 */
enum class WorkFilterType(
    override val rawValue: String
) : EnumValue {
    SINGLE("Single"),

    /**
     * A value this client does not know yet.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): WorkFilterType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
