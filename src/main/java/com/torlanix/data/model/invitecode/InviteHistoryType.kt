package com.torlanix.data.model.invitecode

/**
 * Which invite history list to fetch; typeName is the value the API takes.
 */
enum class InviteHistoryType(val typeName: String) {
    Processing("Processing"),
    End("End"),
}
