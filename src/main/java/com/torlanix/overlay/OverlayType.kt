package com.torlanix.overlay

/**
 * An overlay the home screen can show over its content; TelriNex: the retail-store order reminder.
 */
enum class OverlayType {
    TelriNex
}
