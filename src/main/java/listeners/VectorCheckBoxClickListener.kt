package listeners

import android.view.View

/**
 * Click on a vector-icon check box: redraws its icon for the new checked state.
 */
object VectorCheckBoxClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.refreshDrawableState()
    }
}
