/*
 * Applies LiveData updates to the reminder card's views, with the integer type fixed at
 * construction deciding what the value is and which views it drives: reminder state,
 * close-or-expand control state, message strings, or the progress timeline. Values arrive as Any
 * and are cast per type, so each observer must be registered on a source of the matching type.
 * State updates feed back into the controller through setMode and viewModel.refreshState. The
 * control state update rebinds click handlers to ReminderClickListener types 4, 5 and 6. Any other
 * type ignores its value and replays the view model's current dialogEvent.
 */
package telrinex.reminder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torlanix.MainActivity
import app.dispatch.R
import com.torlanix.overlay.OverlayType
import com.torlanix.px.telrinex.ReminderAction
import com.torlanix.px.telrinex.TelriNexReminderController
import databinding.TradesOrderProgressItemBinding
import datetime.DateFormatter
import g2.LiveDataSource

class ReminderObserver(
    private val controller: TelriNexReminderController,
    private val type:Int
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null or differently typed value makes this cast throw.
                val state = value as ReminderState
                val activity = controller.activity
                if (activity is MainActivity) {
                    // Runs on every state update, before any early return below.
                    activity.refreshMemberCard()
                }
                // When the reminder is not being dismissed and both mStep2Text and mContext are
                // GONE, the activity is asked to handle the TelriNex overlay event.
                if (state.reminderAction != ReminderAction.Dismiss &&
                    controller.binding.mStep2Text.visibility == View.GONE &&
                    controller.binding.mContext.visibility == View.GONE
                ) {
                    if (activity is MainActivity) {
                        activity.handleEvent(OverlayType.TelriNex)
                    }
                }

                // With both views not visible (GONE or INVISIBLE) in a MainActivity, the update
                // stops here without applying the mode; the host hears of dismissal unless the
                // state needs a modal. Example: Expand with both views GONE runs handleEvent
                // above, then returns here.
                if (activity is MainActivity &&
                    controller.binding.mStep2Text.visibility != View.VISIBLE &&
                    controller.binding.mContext.visibility != View.VISIBLE
                ) {
                    if (!state.needToModal) {
                        controller.notifyHostDismissed()
                    }
                    return
                }

                // Mode changes apply only while the controller is resumed; otherwise this observer
                // drops the update.
                if (controller.isResumed) {
                    controller.setMode(state.reminderAction)
                    controller.viewModel.refreshState()
                }
            }

            1 -> {
                val state = value as MegaMenuState

                if (state.showClose) {
                    // Change trailing control from chevron to close x, and override tap behavior
                    // to dismiss rather than expand.
                    controller.binding.expandIcon.visibility = View.GONE
                    controller.binding.toggleText.visibility = View.VISIBLE
                    controller.binding.toggleText.text = state.text
                    controller.binding.actionButton.text = controller.activity.getString(R.string.icon_common_close)
                    // Rebinding replaces the earlier listener, so the button switches between
                    // close (type 4, dismiss) and chevron (type 5, expand) as showClose flips.
                    controller.binding.actionButton.setOnClickListener(
                        ReminderClickListener(
                            controller,
                            4
                        )
                    )
                } else {
                    controller.binding.expandIcon.visibility = View.VISIBLE
                    controller.binding.toggleText.visibility = View.INVISIBLE
                    controller.binding.actionButton.text = controller.activity.getString(R.string.icon_common_top)
                    controller.binding.actionButton.setOnClickListener(
                        ReminderClickListener(
                            controller,
                            5
                        )
                    )
                }

                // Affects only the toggle text; passing null drops the earlier type 6 handler.
                if (state.clickable) {
                    controller.binding.toggleText.setOnClickListener(
                        ReminderClickListener(
                            controller,
                            6
                        )
                    )
                } else {
                    controller.binding.toggleText.setOnClickListener(null)
                }
            }

            2 -> {
                val nextStep = value as String
                // The same next-step string fills both primaryMessage and mView.
                controller.binding.primaryMessage.text = nextStep
                controller.binding.mView.text = nextStep
            }

            3 -> {
                controller.binding.mProgressBar.text = value as String
            }

            4 -> {
                // Cast to CharSequence, so styled text keeps its spans, unlike the String casts of
                // the other text types.
                controller.binding.statusText.text = value as CharSequence
            }

            5 -> {
                controller.binding.footerText.text = value as String
            }

            6 -> {
                // Unchecked cast: element types are not checked here, so a list of other items
                // fails only when an element is read.
                val progressInfoList = value as List<ProgressWrapper>
                // Clearing first stops repeated emissions from stacking duplicate rows.
                controller.binding.progressContainer.removeAllViews()

                // Index of the first item flagged latest, or -1 if none; with -1 every row falls
                // into the after-latest branch and gets the 735 status color.
                val latestStatusIndex: Int = progressInfoList.indexOfFirst { it.isLatestStatus }
                progressInfoList.forEachIndexed { index, progressInfo ->
                    if (index == 0) {
                        // The first item is never a row; its time and main message fill the card's
                        // header views, and a null time leaves the old header time text in place.
                        progressInfo.time?.let {
                            val displayMessage = DateFormatter(it).apply {
                                needDate = false
                                needYear = false
                                needWeakDay = true
                            }.toString()
                            controller.binding.mDisplayMessage.text = displayMessage
                        }
                        controller.binding.mShoppingCartBottomNextStep.text = progressInfo.mainMessage
                    } else {
                        // Each later item inflates its own unattached row, which is added to the
                        // container once configured.
                        val item = TradesOrderProgressItemBinding.inflate(
                            LayoutInflater.from(controller.binding.root.context),
                            null,
                            false
                        ).apply {
                            // configure time
                            progressInfo.time?.let {
                                time.text = DateFormatter(it).apply {
                                    needDate = false
                                    needYear = false
                                    needWeakDay = true
                                }.toString()
                            }

                            // configure status
                            status.text = progressInfo.mainMessage

                            // configure message
                            if (progressInfo.subMessage.isBlank()) {
                                // INVISIBLE rather than GONE keeps the row's height the same
                                // whether or not a sub message exists.
                                message.visibility = View.INVISIBLE
                            } else {
                                message.visibility = View.VISIBLE
                                message.text = progressInfo.subMessage
                            }

                            // styling depends on the position relative to the latest status
                            if (index == latestStatusIndex) {
                                // Example: four items with index 2 latest give row 1 black time
                                // and status, row 2 this highlight, and row 3 only a 735 status,
                                // with its time color left at default.
                                val highlightColor = Color.parseColor("#142280")
                                time.setTextColor(highlightColor)
                                status.setTextColor(highlightColor)

                            } else {
                                if (index < latestStatusIndex) {
                                    val greyColor = ContextCompat.getColor(
                                        controller.binding.root.context,
                                        R.color.cms_color_black
                                    )
                                    time.setTextColor(greyColor)
                                    status.setTextColor(greyColor)
                                } else {
                                    status.setTextColor(
                                        ContextCompat.getColor(
                                            controller.binding.root.context,
                                            R.color.cms_color_black_735
                                        )
                                    )
                                }
                            }

                            // Only the final row hides its connecting arrow; a one-item list
                            // builds no rows, so this never runs.
                            if (index == progressInfoList.size - 1) {
                                arrow.visibility = View.GONE
                            }
                        }
                        controller.binding.progressContainer.addView(item.root)
                    }
                }
            }

            else -> {
                // Any other type ignores the emitted value and, unlike type 0 and without an
                // isResumed check, reapplies the view model's current dialogEvent, doing nothing
                // when it holds no value.
                val reminderState =
                    controller.viewModel.dialogEvent.value
                if (reminderState != null) {
                    controller.setMode(reminderState.reminderAction)
                    controller.viewModel.refreshState()
                }
            }
        }
    }
}
