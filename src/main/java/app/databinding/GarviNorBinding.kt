package app.databinding

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views of the shopping price hint ([garvinor.GarviNor]): a title naming the service over the
 * price, built in code.
 */
class GarviNorBinding private constructor(
    val root: LinearLayout,
    val serviceShoppingTitle: TextView,
    val serviceShoppingPrice: TextView
) {

    companion object {
        /** Builds the hint's views and adds them to [parent] when [attachToParent] is set. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GarviNorBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }
            val title = TextView(context)
            val price = TextView(context)
            root.addView(title)
            root.addView(price)
            if (parent != null && attachToParent) {
                parent.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            return GarviNorBinding(root, title, price)
        }
    }
}
