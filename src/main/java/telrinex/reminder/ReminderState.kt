package telrinex.reminder

import com.torlanix.px.telrinex.ReminderAction

/**
 * What the order reminder is to do next ([reminderAction]: expand, collapse or go away), and
 * whether the host screen is to show it as a modal overlay ([needToModal]).
 */
data class ReminderState(
    val reminderAction: ReminderAction,
    val needToModal: Boolean,
)
