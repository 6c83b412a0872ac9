package app.storepickup

/** The result of a pickup store fetch or search: whether the empty view shows (no store was found). */
data class PickupListResult(val isVisible: Boolean)
