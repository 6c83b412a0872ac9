package payment.declaration

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.views.ProgressBarView

/**
 * Shows [progressBar] while the observed loading flag is true. [kind] 0 lets the bar take no room
 * while nothing loads; any other kind keeps its room.
 */
class ProgressBarObserver(private val progressBar: ProgressBarView, private val kind: Int) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        progressBar.visibility = when {
            value == true -> View.VISIBLE
            kind == 0 -> View.GONE
            else -> View.INVISIBLE
        }
    }
}
