package countdown

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * Ticks once a second on the main thread and tells every registered countdown the current time.
 * Listeners are held through the weak references they register with (and unregister with the
 * same reference); ticking stops while none is registered.
 */
class CountdownManager {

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
            if (listeners.isNotEmpty()) handler.postDelayed(this, TICK_MILLIS)
        }
    }

    fun register(listener: WeakReference<CountdownListener>) {
        if (listeners.any { it === listener }) return
        listeners.add(listener)
        if (listeners.size == 1) handler.postDelayed(tick, TICK_MILLIS)
    }

    fun unregister(listener: WeakReference<CountdownListener>) {
        listeners.removeAll { it === listener }
        if (listeners.isEmpty()) handler.removeCallbacks(tick)
    }

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
