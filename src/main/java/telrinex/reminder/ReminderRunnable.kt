/*
 * Positions or animates mStep2Text by its measured height, so it needs to run after layout. Types
 * 0 and 1 push the view down by its full height, and type 1 then has the controller post the card
 * layout. Other types slide it up over 150 ms.
 */
package telrinex.reminder

import android.view.animation.DecelerateInterpolator
import com.torlanix.px.telrinex.TelriNexReminderController

class ReminderRunnable(
    private val controller: TelriNexReminderController,
    private val type:Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> controller.binding.mStep2Text.translationY = controller.binding.mStep2Text.measuredHeight.toFloat()

            1 -> {
                controller.binding.mStep2Text.translationY = controller.binding.mStep2Text.measuredHeight.toFloat()
                controller.postCardLayout()
            }

            else-> {
                // translationYBy is relative, so the slide ends at zero only when it starts from
                // the offset types 0 and 1 set.
                val translationY = controller.binding.mStep2Text.measuredHeight.toFloat()
                controller.binding.mStep2Text.animate()
                    .translationYBy(-translationY)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(150)
                    .setListener(CmsPagePresenter(controller))
                    .start()
            }
        }

    }
}
