package he

import com.torlanix.px.service.ServiceDropDownView

/**
 * Posted work on the service drop-down: [kind] 1 (a service was picked) closes the drop-down,
 * any other kind lays it out again.
 */
class RelayoutRunnable(private val view: ServiceDropDownView, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 1) view.collapse() else view.requestLayout()
    }
}
