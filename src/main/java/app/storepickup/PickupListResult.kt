package app.storepickup

/** The result of a pickup store fetch or search: whether no store was found. */
data class PickupListResult(val isEmpty: Boolean)
