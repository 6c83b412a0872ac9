package base

import app.dispatch.SharedPrefsStore

/**
 * The logged-in member's id, read from the login preferences (-1 when no member is stored).
 */
class IdManager {

    val memberId: Long
        get() = SharedPrefsStore().getMemberId() ?: -1L
}
