package app.storepickup

/** Whether the pickup store list shows (it has stores; false shows the empty state). */
data class EmptyStateResult(val isVisible: Boolean)
