package o5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the service drop-down, built in code: a dimming scrim and, over it, the list of
 * services.
 */
class ServiceDropDownBinding private constructor(
    val root: View,
    val scrimView: View,
    val serviceList: RecyclerView
) {

    companion object {
        /** Builds the drop-down's views and adds them to [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ServiceDropDownBinding {
            val context = inflater.context
            val scrim = View(context).apply { setBackgroundColor(0x66000000) }
            val list = RecyclerView(context).apply { setBackgroundColor(0xFFFFFFFF.toInt()) }
            val root = FrameLayout(context).apply {
                addView(scrim, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            parent.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return ServiceDropDownBinding(root, scrim, list)
        }
    }
}
