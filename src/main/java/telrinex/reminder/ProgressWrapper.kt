package telrinex.reminder

import com.torlanix.data.model.gson.TorlanixDate

/**
 * Holds one step of an order's progress; entries are drawn in list order and the entry flagged as
 * latest decides the colours of the others.
 */
data class ProgressWrapper(
    /** 這邊的 mainMessage 是 state 的值，而不是 message */
    val mainMessage: String,
    val subMessage: String,
    val time: TorlanixDate?,
    val status: String,
    val isLatestStatus: Boolean,
)
