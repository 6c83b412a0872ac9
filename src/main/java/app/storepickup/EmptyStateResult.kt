package app.storepickup

/** Whether the pickup store list has stores to show (false shows the empty state). */
data class EmptyStateResult(val hasStores: Boolean)
