package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * GraphQL enum AppPushNotificationEnum: kinds of app push notification a member can switch on or off.
 */
enum class AppPushNotificationEnum(
    override val rawValue: String
) : EnumValue {
    TRACELIST("TraceList"),

    ACTIVITY("Activity"),

    CUSTOMERSERVICE("CustomerService"),

    TELRINEX("TelriNex"),

    CYTERO("CyteRo"),

    /**
     * A value this client does not know yet.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AppPushNotificationEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
