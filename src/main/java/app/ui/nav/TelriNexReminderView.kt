/*
 * Builds the order reminder widget for a FragmentActivity. It binds the layout, hides both panels
 * and themes the two buttons. It then gives the binding and viewFrom to a
 * TelriNexReminderController, whose view model feeds a chain of LiveData observers numbered 0 to
 * 7. The controller also watches its lifecycle owner, and four click regions route to
 * ReminderClickListener.
 */
package app.ui.nav

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import theme.ThemeManager
import app.databinding.TelriNexReminderBinding
import app.dispatch.LayoutRes
import app.dispatch.ViewModelContract
import com.torlanix.px.telrinex.TelriNexReminderController
import telrinex.reminder.ReminderClickListener
import telrinex.reminder.ReminderLiveDataMapper
import telrinex.reminder.ReminderObserver

@SuppressLint("ViewConstructor")
class TelriNexReminderView @JvmOverloads constructor(
    activity: FragmentActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewFrom: String,
) :
    ConstraintLayout(activity, null, defStyleAttr) {

    init {
        bindViews(
            activity,
            viewFrom
        )
    }

    @Suppress("LongMethod", "NonNullableLeakingLateinitField")
    private fun bindViews(activity: FragmentActivity, viewFrom: String) {
        // Stays null unless the host activity implements ViewModelContract, in which case observer
        // 7 is attached to that activity's view state.
        var finalViewState: LiveData<*>? = null

        // region bind views from layout
        val view: View
        val inflater: LayoutInflater = LayoutInflater.from(this.getContext())
        view = inflater.inflate(LayoutRes.trades_order_reminder_view, this, false)
        this.addView(view)

        val binding = TelriNexReminderBinding.bind(view)
        // endregion

        binding.expandView.visibility = View.GONE
        // Both panels start GONE, and this method never makes either of them visible itself.
        binding.collapseView.visibility = View.GONE

        // region apply theme to buttons
        val themeManager = ThemeManager.getInstance()
        themeManager.themeOrderListButton(binding.orderListBtn)
        themeManager.themeConfirmButton(binding.confirmBtn)
        // endregion

        // region data bind
        val controller = TelriNexReminderController(activity, activity)
        // binding and viewFrom are set before any observer is attached, so values delivered as
        // soon as observe is called can already reach them.
        controller.binding = binding
        controller.viewFrom = viewFrom
        // Observer 0 watches the reload trigger apart from the view-state chain built below.
        controller.viewModel.getLayoutReloadTrigger
            .observe(controller.lifecycleOwner, ReminderObserver(controller, 0))

        // each step hooks one LiveData up to the observer of the given index
        val mapperOutput = ReminderLiveDataMapper.observe(
            controller,
            1,
            controller.viewModel.getViewState(),
            controller.lifecycleOwner,
        ).reminderStatus

        // Read inside out. The view state feeds observer 1, whose reminderStatus feeds observer 2.
        // Its reminderMessage feeds observer 3, whose deliveryProcess feeds observer 4. Observer
        // 4's expandState feeds observer 5, which yields reminderVisibility.
        val mapperOutputExpand = ReminderLiveDataMapper.observe(
            controller,
            5,
            ReminderLiveDataMapper.observe(
                controller,
                4,
                ReminderLiveDataMapper.observe(
                    controller,
                    3,
                    ReminderLiveDataMapper.observe(
                        controller,
                        2,
                        mapperOutput,
                        controller.lifecycleOwner,
                    ).reminderMessage,
                    controller.lifecycleOwner,
                )
                    .deliveryProcess,
                controller.lifecycleOwner,
            )
                .expandState,
            controller.lifecycleOwner,
        )
            .reminderVisibility
        // The final output, reminderVisibility, gets observer 6 directly rather than passing
        // through the mapper again.
        mapperOutputExpand.observe(
            controller.lifecycleOwner,
            ReminderObserver(controller, 6)
        )

        val hostActivity = controller.activity
        if (hostActivity is ViewModelContract) {
            finalViewState = hostActivity.getViewState()
        }

        if (finalViewState != null) {
            finalViewState.observe(
                controller.lifecycleOwner,
                ReminderObserver(controller, 7)
            )
        }

        // The controller is added as a lifecycle observer of the same owner that all its LiveData
        // observers use.
        controller.lifecycleOwner.lifecycle.addObserver(controller)
        // endregion

        // region bind view actions
        binding.expandClickRegion.setOnClickListener(ReminderClickListener(controller, 0))
        // The listener index names the source: 0 for the expand region, 1 for the collapsed view,
        // 2 for the order-list button and 3 for the confirm button.
        binding.collapseView.setOnClickListener(ReminderClickListener(controller, 1))
        binding.orderListBtn.setOnClickListener(ReminderClickListener(controller, 2))
        binding.confirmBtn.setOnClickListener(ReminderClickListener(controller, 3))
        // endregion
    }
}
