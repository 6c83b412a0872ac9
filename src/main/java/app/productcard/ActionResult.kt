/*
 * Sealed set of outcomes for a card action; only Failed carries data, a message for the user.
 */
package app.productcard

sealed class ActionResult {
    object ActionResultLoading : ActionResult()
    object ActionResultSuccess : ActionResult()
    object ActionResultIdle : ActionResult()
    object ActionResultCancelled : ActionResult()
    object ActionResultDismissed : ActionResult()
    data class Failed(val message: String) : ActionResult()
}
