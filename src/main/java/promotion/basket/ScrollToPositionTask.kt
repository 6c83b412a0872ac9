package promotion.basket

import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.ListFragment

/**
 * Posted to a list once its layout has changed: scrolls it back to [position], so that row stays in
 * sight. The target is a recycler view or a list fragment's list.
 */
class ScrollToPositionTask(
    private val target: Any,
    private val position: Int
) : Runnable {

    constructor(recyclerView: RecyclerView, position: Int) : this(recyclerView as Any, position)

    constructor(fragment: ListFragment, position: Int) : this(fragment as Any, position)

    override fun run() {
        when (target) {
            is RecyclerView -> target.scrollToPosition(position)
            is ListFragment -> target.listView.setSelection(position)
        }
    }
}
