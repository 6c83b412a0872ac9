/*
 * Supplies the RadioGroup from an IxroRixFilterLayout's view, looking it up by IdRes.radio_group
 * on every call without caching.
 */
package ixrorix.filter

import android.view.View
import android.widget.RadioGroup
import app.dispatch.IdRes
import com.torlanix.ixrorix.ui.IxroRixFilterLayout

class FilterRadioGroupProvider(private val layout: IxroRixFilterLayout) : () -> RadioGroup {
    override fun invoke(): RadioGroup {
        // If the id is missing or names a view that is not a RadioGroup, the cast throws.
        return layout.view.findViewById<View>(IdRes.radio_group) as RadioGroup
    }
}
