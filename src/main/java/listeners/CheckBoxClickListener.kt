package listeners

import android.view.View

/**
 * Click on an icon-font check box: redraws its icon for the new checked state.
 */
object CheckBoxClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.refreshDrawableState()
    }
}
