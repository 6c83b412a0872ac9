package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Hands a list's scroll callbacks on to [delegate]; without one they go nowhere.
 */
class ScrollEventWrapper(private val delegate: RecyclerView.OnScrollListener?) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        delegate?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        delegate?.onScrolled(recyclerView, dx, dy)
    }
}
