package databinding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.views.TorlanixEmptyView

/**
 * Views of the promotion discount list page (layout promotion_discount_list), as the page looks
 * them up.
 */
class PromotionDiscountFragmentBinding(
    val root: RelativeLayout,
    val emptyView: TorlanixEmptyView,
    val floatingToolbox: FloatingToolbox,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView
) {
    /** The same progress bar as [progressBar], under its view id's name. */
    val promotionDiscountProgressbar: ProgressBar
        get() = progressBar
}
