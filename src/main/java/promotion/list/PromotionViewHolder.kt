/*
 * Binds a RewardPointPromotionWrapper to a promotion row. It sets the tag and description, shows
 * the sub description and hint only when they are non-empty, and hides the divider on the last
 * row. Row clicks go through a DispatchingClickListener that carries this holder and the wrapper.
 * Views are looked up lazily on first use.
 */
package promotion.list

import android.view.View
import android.widget.TextView
import app.common.lazyFindViewById
import app.shoppingcart.R
import app.shoppingcart.checksalepage.ItemViewHolder
import app.shoppingcart.checksalepage.SalePageItemListener
import renvetro.DispatchingClickListener
import price.ExchangedPriceReplacer
import kotlin.Lazy

class PromotionViewHolder(
    view: View,
    val listener: SalePageItemListener
) : ItemViewHolder<RewardPointPromotionWrapper>(view) {

    private val typeTag: Lazy<TextView> = view.lazyFindViewById(R.id.promotion_type_tag)
    private val description: Lazy<TextView> = view.lazyFindViewById(R.id.promotion_description)
    private val subDescription: Lazy<TextView> = view.lazyFindViewById(R.id.promotion_sub_description)
    private val hint: Lazy<TextView> = view.lazyFindViewById(R.id.promotion_hint)
    private val divider: Lazy<View> = view.lazyFindViewById(R.id.promotion_divider)


    override fun bind(wrapper: RewardPointPromotionWrapper) {
        typeTag.value.text = wrapper.tagText
        this.description.value.text = processDescription(wrapper.description)

        // Visibility is set on both branches, so a later bind never keeps the previous row's
        // state.
        if (wrapper.subDescription.isEmpty()) {
            subDescription.value.visibility = View.GONE
        } else {
            subDescription.value.text = wrapper.subDescription
            subDescription.value.visibility = View.VISIBLE
        }

        if (wrapper.hint.isEmpty()) {
            hint.value.visibility = View.GONE
        } else {
            hint.value.text = wrapper.hint
            hint.value.visibility = View.VISIBLE
        }

        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        divider.value.visibility = if (wrapper.isLast) View.INVISIBLE else View.VISIBLE

        itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
    }

    // Rewrites the price amounts found in the description; falls back to an empty text on failure
    private fun processDescription(description: String?): String {
        if (description.isNullOrEmpty()) return ""
        return try {
            // Matches an NT$, RM or HK$ prefix followed by an amount that ends in a digit, such as
            // "NT$ 1,200", and passes each match to ExchangedPriceReplacer.
            Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(description, ExchangedPriceReplacer)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    companion object {
        const val TYPE_PROMOTION = 0
    }
}
