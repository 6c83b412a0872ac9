package payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Compact mode of PaymentExpandableView. Expanding shows the full description text instead of the expandable content.
 */
class CompactPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentExpandableView(context, attrs, defStyleAttr) {

    /**
     * In compact mode expanding reveals the whole description instead of the expandable content,
     * which is kept hidden.
     */
    override fun expand() {
        super.expand()
        expandableContent.visibility = View.GONE
        descriptionText.maxLines = Int.MAX_VALUE
    }

    override fun collapse() {
        super.collapse()
        // Collapsed state shows the description cut to a single line.
        descriptionText.maxLines = 1
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
