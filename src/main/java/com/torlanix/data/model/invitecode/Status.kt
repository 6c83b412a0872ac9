package com.torlanix.data.model.invitecode

/**
 * State of one invite in the history.
 */
enum class Status {
    Processing,
    Finish,
    Cancel,
}
