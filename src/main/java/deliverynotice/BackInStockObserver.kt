package deliverynotice

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.trace.backinstock.BackInStockFragment

/**
 * Observes the back-in-stock page's one-off streams; [kind] 0 takes the view model's messages
 * (shown as a toast), 1 its events (the list is loaded again).
 */
class BackInStockObserver(private val fragment: BackInStockFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String?
                val context = fragment.context
                if (!message.isNullOrEmpty() && context != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (value == true) {
                    fragment.setLoading(true)
                    fragment.viewModel.load()
                }
            }
        }
    }
}
