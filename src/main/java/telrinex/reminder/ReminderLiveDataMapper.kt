package telrinex.reminder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.px.telrinex.TelriNexReminderController

/**
 * Hooks the order reminder's data up step by step: each [observe] attaches the reminder observer
 * of one index to a LiveData and hands back the view model's LiveData for the next steps, in the
 * order status, message, delivery process, expand state and visibility (progress list).
 */
class ReminderLiveDataMapper private constructor(private val viewModel: TelriNexReminderViewModel) {

    /** The status message under the bar (observer 2). */
    val reminderStatus: LiveData<String>
        get() = viewModel.message

    /** The delivery address (observer 3). */
    val reminderMessage: LiveData<String>
        get() = viewModel.addressText

    /** The delivery time (observer 4). */
    val deliveryProcess: LiveData<CharSequence>
        get() = viewModel.timeText

    /** The order list title (observer 5). */
    val expandState: LiveData<String>
        get() = viewModel.titleText

    /** The order's progress steps (observer 6). */
    val reminderVisibility: LiveData<List<ProgressWrapper>>
        get() = viewModel.progressList

    companion object {
        /**
         * Observes [source] for [owner] with the reminder observer of [index] and returns the
         * LiveData of the next steps.
         */
        @Suppress("UNCHECKED_CAST")
        fun observe(
            controller: TelriNexReminderController,
            index: Int,
            source: LiveData<*>,
            owner: LifecycleOwner,
        ): ReminderLiveDataMapper {
            (source as LiveData<Any>).observe(owner, ReminderObserver(controller, index))
            return ReminderLiveDataMapper(controller.viewModel)
        }
    }
}
