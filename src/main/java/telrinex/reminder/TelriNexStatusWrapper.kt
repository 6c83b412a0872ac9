/*
 * Holds one order-reminder status response; every field except progressList has a default, with
 * polling off and an interval of 60.
 */
package telrinex.reminder

data class TelriNexStatusWrapper(
    val tradesOderGroupCode: String = "",
    val activeOrdersCount: Int = 0,
    val status: String = "",
    val message: String = "",
    val bookingPeriod: String = "",
    val address: String = "",
    val pollingInterval: Long = 60L,
    val isPollingEnable: Boolean = false,
    val progressList: List<ProgressWrapper>
)
