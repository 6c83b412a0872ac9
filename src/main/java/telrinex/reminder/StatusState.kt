package telrinex.reminder

/**
 * How the order reminder's confirm button shows for the current delivery status: enabled or not,
 * whether the order was cancelled (or failed), and the text explaining it.
 */
data class StatusState(
    val isEnable: Boolean,
    val isCancel: Boolean,
    val errorText: CharSequence
)
