/*
 * Builds the sidebar in code by creating its views, giving each an id, adding them to a
 * ConstraintLayout and then linking them with a ConstraintSet. The ids must be set and the views
 * added before clone, because the set records and applies constraints per child id. The toolbar is
 * placed and can be found under the root by its id, but the binding keeps no field for it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import com.torlanix.px.service.ServiceDropDownView

/**
 * Views of the sidebar (drawer) page, built in code: its toolbar at the top, the service
 * drop-down under it, the item list filling the rest, and the go-to-top button over the list's
 * bottom end.
 */
class SidebarLayoutBinding private constructor(
    val root: ConstraintLayout,
    val serviceDropDownView: ServiceDropDownView,
    val sidebarRecyclerView: RecyclerView,
    val sidebarGoToTop: ImageView
) {

    /** The service drop-down, under the name the presenter uses. */
    val serviceTab: ServiceDropDownView
        get() = serviceDropDownView

    /** The item list, under the name the click listener uses. */
    val recyclerView: RecyclerView
        get() = sidebarRecyclerView

    /** The go-to-top button, under the name the click listener uses. */
    val goToTop: ImageView
        get() = sidebarGoToTop

    companion object {
        /**
         * Builds the page; it is added to [parent] only when [attachToParent] is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SidebarLayoutBinding {
            val context = inflater.context
            val root = ConstraintLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // Only the toolbar takes a fixed resource id; the others get generated ids, which are
            // unique and serve only to key the constraints.
            val toolbar = Toolbar(context).apply { id = IdRes2.activity_main_toolbar }
            val serviceDropDownView = ServiceDropDownView(context).apply { id = View.generateViewId() }
            val sidebarRecyclerView = RecyclerView(context).apply { id = View.generateViewId() }
            val sidebarGoToTop = ImageView(context).apply {
                id = View.generateViewId()
                visibility = View.GONE
            }
            // 48 dp converted to pixels and truncated, e.g. 96 px at density 2.0 and 126 px at
            // density 2.625.
            val size = (48 * context.resources.displayMetrics.density).toInt()
            // A dimension of 0 means match constraints, so the toolbar and drop-down widths
            // stretch between the parent start and end edges connected below.
            root.addView(toolbar, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(serviceDropDownView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Both dimensions are 0 so the list fills the whole width and the height from the
            // drop-down's bottom to the parent's bottom.
            root.addView(sidebarRecyclerView, ConstraintLayout.LayoutParams(0, 0))
            root.addView(sidebarGoToTop, ConstraintLayout.LayoutParams(size, size))
            ConstraintSet().apply {
                // clone copies each child's current layout params, so it must follow every
                // addView; a view added afterwards would get no constraints from applyTo.
                clone(root)
                connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(toolbar.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(toolbar.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(serviceDropDownView.id, ConstraintSet.TOP, toolbar.id, ConstraintSet.BOTTOM)
                connect(serviceDropDownView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(serviceDropDownView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(sidebarRecyclerView.id, ConstraintSet.TOP, serviceDropDownView.id, ConstraintSet.BOTTOM)
                connect(sidebarRecyclerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(sidebarRecyclerView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(sidebarRecyclerView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Tied only to the bottom and end, so it sits in that corner; since it was added
                // after the list it draws on top of it.
                connect(sidebarGoToTop.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(sidebarGoToTop.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(root)
            }
            if (attachToParent) {
                parent?.addView(root)
            }
            return SidebarLayoutBinding(root, serviceDropDownView, sidebarRecyclerView, sidebarGoToTop)
        }
    }
}
