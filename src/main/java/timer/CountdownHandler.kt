/*
 * Handler that holds a whole-second countdown taken from a millisecond interval; integer division
 * makes 2500 ms start at 2.
 */
package timer

import android.os.Handler

class CountdownHandler(val intervalMillis: Int) : Handler() {
    var remainingSeconds: Int = intervalMillis / 1000

    init {
        resetSeconds()
    }

    fun resetSeconds() {
        remainingSeconds = intervalMillis / 1000
    }
}
