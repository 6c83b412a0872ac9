package he

import android.view.View
import com.torlanix.px.service.ServiceDropDownView

/**
 * Taps on the service drop-down's parts: [kind] 0 the scrim (closes it), 1 the action bar toggle
 * (opens or closes it).
 */
class ServiceDropDownClickListener(private val view: ServiceDropDownView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) view.collapse() else view.toggle()
    }
}
