package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.injection.ServiceLocator
import cartdata.ShoppingCartDataManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import common.BoundListener
import renvetro.DispatchingClickListener
import renvetro.PromotionSalePageWrapper

/**
 * The other delivery options of the checkout: the delivery types of each shipping type of the cart,
 * grouped by shipping type; at most one is checked in a group. The confirm button writes the
 * choices into the cart and closes the page (see ClickDispatcher). The sales site is passed as
 * "salesSiteId".
 */
class ShoppingCartDeliveryOtherOptionFragment : ActionBarFragment() {

    /** One delivery type row: the shipping type group it belongs to and the delivery type. */
    class OptionItem(val groupKey: String, val option: DeliveryType) {
        val deliveryType: DeliveryType?
            get() = option

        fun isSelected(): Boolean = option.isSelected == true
    }

    /** The rows shown, in the cart's order; a tap checks the row's type within its group. */
    class OptionAdapter(
        val deliveryTypeList: List<OptionItem>,
        private val fragment: ShoppingCartDeliveryOtherOptionFragment,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /** The same rows as [deliveryTypeList]. */
        val items: List<OptionItem>
            get() = deliveryTypeList

        override fun getItemCount(): Int = deliveryTypeList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = deliveryTypeList[position]
            (holder.itemView as CheckBox).apply {
                text = item.option.typeName
                isChecked = item.isSelected()
                // The dispatcher checks the tapped type in its group and redraws the list.
                setOnClickListener(DispatchingClickListener(PromotionSalePageWrapper(object : BoundListener {
                    override val receiver: Any = fragment
                }), item))
            }
        }
    }

    lateinit var mAdapter: OptionAdapter

    /** The sales site whose delivery choices are edited. */
    val salesSiteId: Int
        get() = arguments?.getInt("salesSiteId") ?: 0

    fun getCartDataManager(): ShoppingCartDataManager = ServiceLocator.shoppingCartComponent.shoppingCartDataManager

    /** The cart as last loaded or calculated. */
    fun getCartData(): ShoppingCartV4? = getCartDataManager().getShoppingCart()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val groups = getCartData()?.shoppingCartData?.checkoutType?.displayShippingTypeList.orEmpty()
        mAdapter = OptionAdapter(groups.flatMap { group ->
            group.deliveryTypeList.orEmpty().map { OptionItem(group.shippingProfileTypeDef.orEmpty(), it) }
        }, this)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Button(context).apply {
                setText(com.torlanix.R.string.alertdialog_confirm)
                setOnClickListener(ClickDispatcher(this@ShoppingCartDeliveryOtherOptionFragment))
            })
        }
    }
}
