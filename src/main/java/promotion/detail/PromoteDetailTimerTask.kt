/*
 * Posts the fragment's refresh runnable to its handler each time the timer fires.
 */
package promotion.detail

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.TimerTask

class PromoteDetailTimerTask(val fragment: PromoteDetailFragment) : TimerTask() {

    override fun run() {
        fragment.handler.post(fragment.refreshRunnable)
    }
}
