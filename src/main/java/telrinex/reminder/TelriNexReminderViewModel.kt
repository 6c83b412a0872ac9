/*
 * Fetches the active-order status from the repository and turns it into texts, a progress list and
 * a status state for an order reminder bar, plus an expand, collapse or dismiss action posted
 * through dialogEvent. getTelriNexStatus runs the fetch, and handleStatusResponse fills every
 * LiveData with postValue. handleStatusResponse also stores the group code and status in
 * AppSettings and keeps the response's polling flag and interval. startPolling does nothing until
 * a successful response has set that interval, and each pass of its loop calls getTelriNexStatus
 * again.
 */
package telrinex.reminder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.ColorRes
import app.dispatch.StringRes
import com.torlanix.px.telrinex.ReminderAction
import com.torlanix.px.telrinex.TelriNexStatus
import g2.LiveDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.AppSettings
import text.SpanUtils

class TelriNexReminderViewModel(
    private val repository: TelriNexRepository
) : ViewModel() {

    /**
     * Carries enable, cancel and error text for the current order status; viewState derives the
     * close control from it.
     */
    val statusState by lazy { LiveDataSource<StatusState>() }

    val dialogEvent by lazy { LiveDataSource<ReminderState>() }

    /**
     * Message, address, time and title texts start empty and are filled only when at least one
     * order is active.
     */
    val message = LiveDataSource<String>("")

    val addressText = LiveDataSource<String>("")

    val timeText = LiveDataSource<CharSequence>("")

    val titleText = LiveDataSource<String>("")

    val progressList: MutableLiveData<List<ProgressWrapper>> = LiveDataSource(emptyList())

    /** The reminder states to apply (expand, collapse, dismiss), as [dialogEvent] posts them. */
    val getLayoutReloadTrigger: LiveData<ReminderState>
        get() = dialogEvent

    /**
     * The bar's trailing control for the current status: a cancelled or failed order gets the
     * close button, with its explanation as the text, which opens the shop's contact page.
     */
    @get:JvmName("viewStateHolder")
    private val viewState: LiveData<MegaMenuState> by lazy {
        Transformations.map(statusState) {
            MegaMenuState(showClose = it.isCancel, text = it.errorText, clickable = it.isCancel && it.errorText.isNotEmpty())
        }
    }

    fun getViewState(): LiveData<MegaMenuState> = viewState

    /** Keeps the order status fresh while the reminder shows, by starting the status polling. */
    fun refreshState() {
        startPolling()
    }

    /**
     * Holds the single polling loop; startPolling creates it once and afterwards only tries to
     * start the same job.
     */
    var pollingJob: Job? = null

    /**
     * Both polling settings come from the last successful response, so before the first one
     * pollingInterval is null and startPolling is a no-op.
     */
    private var isPolling = false

    private var pollingInterval: Long? = null

    /**
     * Any throwable from the fetch or from handling the response dismisses the reminder. Each call
     * launches its own coroutine, separate from pollingJob.
     */
    fun getTelriNexStatus(showModalDialog: Boolean) {
        viewModelScope.launch {
            try {
                val statusResponse = repository.getStatus()
                handleStatusResponse(statusResponse, showModalDialog)
            } catch (t: Throwable) {
                postReminderAction(ReminderAction.Dismiss, showModalDialog)
            }
        }
    }

    fun startPolling() {
        pollingInterval?.let {
            // Requires the server to allow polling and no loop to be running already, so repeated
            // calls never stack loops.
            if (isPolling && pollingJob?.isActive != true) {
                if (pollingJob == null) {
                    pollingJob = viewModelScope.launch {
                        while (true) {
                            // The interval goes straight to delay, which counts milliseconds.
                            delay(it)
                            getTelriNexStatus(true)
                        }
                    }
                } else {
                    // Job.start acts only on a job that has not started yet.
                    pollingJob?.start()
                }
            }
        }
    }

    /**
     * Keeps [mode], the state the reminder now shows, so that an unchanged order status shows it
     * the same way next time.
     */
    fun setMode(mode: ReminderAction) {
        AppSettings.get(repository.context).reminderActionValue = mode.value
    }

    /**
     * postValue allows calls from the background coroutine, but two posts before the main thread
     * runs may reach observers as the last one only.
     */
    fun postReminderAction(action: ReminderAction, showModalDialog: Boolean) {
        dialogEvent.postValue(
            ReminderState(
                reminderAction = action,
                needToModal = showModalDialog
            )
        )
    }

    /**
     * Zero active orders dismisses the reminder and resets the repository; otherwise every text is
     * refreshed before choosing the action.
     */
    private fun handleStatusResponse(statusWrapper: TelriNexStatusWrapper, showModalDialog: Boolean) {
        if (statusWrapper.activeOrdersCount != 0) {
            // For example, a count of 3 selects the counted title with "3" as its argument; a
            // count of 1 uses the plain title.
            if (statusWrapper.activeOrdersCount > 1) {
                titleText.postValue(
                    repository.context.getString(StringRes.trades_order_reminder_check_order_list_with_count, statusWrapper.activeOrdersCount.toString())
                )
            } else {
                titleText.postValue(
                    repository.context.getString(StringRes.trades_order_reminder_check_order_list)
                )
            }
            message.postValue(statusWrapper.message)

            addressText.postValue(
                repository.context.getString(StringRes.trades_order_reminder_delivery_address, statusWrapper.address)
            )

            // The booking period is coloured black and then inserted into the delivery time format
            // string.
            val priceText = SpannableStringBuilder()
            val blackColor = repository.context.getColor(ColorRes.black)
            SpanUtils.append(priceText, statusWrapper.bookingPeriod, ForegroundColorSpan(blackColor));
            val timeFormat = repository.context.getString(StringRes.trades_order_reminder_delivery_time)
            timeText.postValue(SpanUtils.format(timeFormat, priceText))

            progressList.postValue(statusWrapper.progressList)

            // Same group and same status as last time restores the action saved by setMode, or
            // Expand if no action has that value. Same group with a new status expands. A
            // different group resets the repository and expands.
            if (statusWrapper.tradesOderGroupCode == AppSettings.get(repository.context).telriNexGroupCode) {
                if (statusWrapper.status == AppSettings.get(repository.context).telriNexStatus) {
                    val showExpand = AppSettings.get(repository.context).reminderActionValue
                    val action = ReminderAction.values().find { it.value == showExpand }
                    postReminderAction(action ?: ReminderAction.Expand, showModalDialog)
                } else {
                    postReminderAction(ReminderAction.Expand, showModalDialog)
                }
            } else {
                repository.reset()
                postReminderAction(ReminderAction.Expand, showModalDialog)
            }

            // A status string that matches no enum value becomes Unknown, so a Dismiss is posted
            // right after the Expand above.
            val telriNexStatus  = TelriNexStatus.values().find { it.value == statusWrapper.status } ?: TelriNexStatus.Unknown
            when (telriNexStatus) {
                TelriNexStatus.WaitingToShipping,
                TelriNexStatus.ConfirmedToShipping,
                TelriNexStatus.ShippingProcessing,
                TelriNexStatus.StaffPickupFinish,
                TelriNexStatus.WaitingToCourierPickup,
                TelriNexStatus.Couriering -> {
                    // In-transit statuses disable the bar and clear any error text.
                    statusState.postValue(StatusState(isEnable = false, isCancel = false, errorText = ""))
                }
                TelriNexStatus.CourierFinish -> {
                    statusState.postValue(StatusState(isEnable = true, isCancel = false, errorText = ""))
                }
                // Cancel-like statuses get a description with a dark sky blue contact link; the
                // non-empty text makes viewState clickable.
                TelriNexStatus.Cancel, TelriNexStatus.CourierOverdue, TelriNexStatus.CancelRequesting -> {
                    val descriptionText = repository.context.getString(StringRes.trades_order_reminder_status_cancel_description)
                    val errorText = SpannableStringBuilder()
                    SpanUtils.append(errorText, repository.context.getString(StringRes.trades_order_reminder_contact_customer_service), ForegroundColorSpan(repository.context.getColor(ColorRes.dark_sky_blue)))
                    statusState.postValue(StatusState(isEnable = true, isCancel = true, errorText = SpanUtils.format(descriptionText, errorText)))
                }
                TelriNexStatus.CourierFail -> {
                    val descriptionText = repository.context.getString(StringRes.trades_order_reminder_status_fail_description)
                    val errorText = SpannableStringBuilder()
                    SpanUtils.append(errorText, repository.context.getString(StringRes.trades_order_reminder_status_fail_contact_customer_service), ForegroundColorSpan(repository.context.getColor(ColorRes.dark_sky_blue)))
                    statusState.postValue(StatusState(isEnable = true, isCancel = true, errorText = SpanUtils.format(descriptionText, errorText)))
                }
                TelriNexStatus.Unknown -> {
                    postReminderAction(ReminderAction.Dismiss, showModalDialog)
                }
            }
            // Saved only after the comparison above, so the next response is compared against this
            // one.
            AppSettings.get(repository.context).telriNexGroupCode = statusWrapper.tradesOderGroupCode
            AppSettings.get(repository.context).telriNexStatus = statusWrapper.status
            // A failed fetch leaves the previous polling settings in place.
            isPolling = statusWrapper.isPollingEnable
            pollingInterval = statusWrapper.pollingInterval
        } else {
            postReminderAction(ReminderAction.Dismiss, showModalDialog)
            repository.reset()
        }
    }
}
