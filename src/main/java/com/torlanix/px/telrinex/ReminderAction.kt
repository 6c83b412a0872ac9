package com.torlanix.px.telrinex

/**
 * What the order reminder card does next: expand to the full card, collapse to its bar, or go
 * away. [value] is the form kept in the app's settings between launches.
 */
enum class ReminderAction(val value: String) {
    Expand("Expand"),
    Collapse("Collapse"),
    Dismiss("Dismiss")
}
