package checkout

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.outfit.DeliveryTypeItem
import checkoutlist.CheckoutListItemClickListener
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

/**
 * Builds the checkout page's pay type rows into a vertical layout: one radio row per pay type (the
 * selected one checked), an instalment link under the instalment pay type, a declaration link
 * under the Aftee and custom offline pay types, and the shop's pay notes below. [firstPosition] is
 * the position reported for the first row.
 */
class CheckoutListAdapter(private val firstPosition: Int) {

    private var items: List<DeliveryTypeItem> = emptyList()
    private var displaySettings: List<ShopPayTypeDisplaySettingDetail>? = null

    fun setItems(items: List<DeliveryTypeItem>, displaySettings: List<ShopPayTypeDisplaySettingDetail>?) {
        this.items = items
        this.displaySettings = displaySettings
    }

    /** Replaces the rows of [container] with the current items; taps go to [listener]. */
    fun bindTo(container: LinearLayout, listener: CheckoutListItemClickListener?) {
        val context = container.context
        container.removeAllViews()
        items.forEachIndexed { index, item ->
            val position = firstPosition + index
            val radio = RadioButton(context)
            radio.text = item.data.displayName
            radio.isChecked = item.isSelected
            radio.setOnClickListener { listener?.onItemClick(position, item.designatePaymentPromotionId) }
            container.addView(radio)
            val link = when (item.data.statisticsTypeDef) {
                StatisticsTypeDef.CreditCardInstallment.value ->
                    linkRow(container, context.getString(R.string.installment_creditcard_installment)) {
                        listener?.onInstallmentClick(position, item)
                    }
                StatisticsTypeDef.Aftee.value ->
                    linkRow(container, context.getString(R.string.shoppingcart_declaration_title)) {
                        listener?.onAfteeDeclarationClick()
                    }
                StatisticsTypeDef.CustomOfflinePayment.value ->
                    linkRow(container, context.getString(R.string.shoppingcart_declaration_title)) {
                        listener?.onCustomOfflinePaymentDeclarationClick()
                    }
                else -> null
            }
            link?.let { container.addView(it) }
        }
        displaySettings?.forEach { setting ->
            val note = TextView(context)
            note.text = setting.displayText?.joinToString("\n")
            setting.colorCode?.let {
                try {
                    note.setTextColor(Color.parseColor(it))
                } catch (e: IllegalArgumentException) {
                    // An unreadable colour keeps the default text colour.
                }
            }
            container.addView(note)
        }
    }

    private fun linkRow(container: LinearLayout, text: String, onClick: () -> Unit): TextView =
        TextView(container.context).apply {
            this.text = text
            setOnClickListener { onClick() }
        }
}
