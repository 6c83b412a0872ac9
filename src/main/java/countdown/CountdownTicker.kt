package countdown

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * Ticks every [intervalSeconds] seconds on the main thread and tells every registered countdown
 * the current time; one ticker is shared by a coupon detail page's view and presenter. Listeners
 * are held weakly, through the references they register (and unregister) with; ticking stops while
 * none is registered.
 */
class CountdownTicker(private val intervalSeconds: Int) {

    private val listeners = ArrayList<WeakReference<CountdownListener>>()
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            // A copy, since a listener may unregister itself while it is told the time.
            for (ref in ArrayList(listeners)) {
                val listener = ref.get()
                if (listener == null) listeners.remove(ref) else listener.updateCountdown(now)
            }
            if (listeners.isNotEmpty()) handler.postDelayed(this, intervalSeconds * 1000L)
        }
    }

    fun register(listener: WeakReference<CountdownListener>) {
        if (listeners.any { it === listener }) return
        listeners.add(listener)
        if (listeners.size == 1) handler.postDelayed(tick, intervalSeconds * 1000L)
    }

    fun unregister(listener: WeakReference<CountdownListener>) {
        listeners.removeAll { it === listener }
        if (listeners.isEmpty()) handler.removeCallbacks(tick)
    }
}
