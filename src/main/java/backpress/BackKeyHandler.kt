package backpress

/**
 * A content fragment that can take the back key before its activity does.
 */
interface BackKeyHandler {
    /** Handles the back key; true when it was used up here. */
    fun onBackKeyPressed(): Boolean
}
