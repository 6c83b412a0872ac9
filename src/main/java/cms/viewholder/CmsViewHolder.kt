package cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.DensityUtils

/**
 * Base of the CMS page's view holders: [bind] shows one page item; the helpers turn dp and
 * percentages of the screen into pixels. The last Int argument of [dpToPx] and [percentOf] is the
 * defaults mask of the compiled form the callers use; it changes nothing.
 */
abstract class CmsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(obj: Any)

    protected fun dpToPx(view: View, dp: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Int =
        DensityUtils.dpToPx(view, dp)

    protected fun dpToPixels(view: View, dp: Float): Int = DensityUtils.dpToPx(view, dp)

    /**
     * [percent] percent of [total], in whole pixels: 3 percent of 2000 with base 100 gives 60.
     */
    protected fun percentOf(percent: Int, total: Int, base: Int, @Suppress("UNUSED_PARAMETER") mask: Int): Int =
        percent * total / base
}
