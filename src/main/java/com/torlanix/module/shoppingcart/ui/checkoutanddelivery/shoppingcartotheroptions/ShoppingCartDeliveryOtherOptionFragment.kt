package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import app.clicks.ClickDispatcher
import app.injection.ServiceLocator
import cartdata.ShoppingCartDataManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * The other delivery options of the checkout: one check box for each delivery type of the cart's
 * selected shipping type. The confirm button writes the choices into the cart and closes the page
 * (see ClickDispatcher). The sales site is passed as "salesSiteId".
 */
class ShoppingCartDeliveryOtherOptionFragment : ActionBarFragment() {

    /** One delivery type row: the type and whether the member has it checked. */
    class OptionItem(val deliveryType: DeliveryType?, private var selected: Boolean) {
        fun isSelected(): Boolean = selected

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }
    }

    /** The rows shown, in the cart's order. */
    class OptionAdapter(val items: List<OptionItem>)

    lateinit var mAdapter: OptionAdapter

    /** The sales site whose delivery choices are edited. */
    val salesSiteId: Int
        get() = arguments?.getInt("salesSiteId") ?: 0

    fun getCartDataManager(): ShoppingCartDataManager = ServiceLocator.shoppingCartComponent.shoppingCartDataManager

    /** The cart as last loaded or calculated. */
    fun getCartData(): ShoppingCartV4? = getCartDataManager().getShoppingCart()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val deliveryTypes = getCartData()?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.deliveryTypeList.orEmpty()
        mAdapter = OptionAdapter(deliveryTypes.map { OptionItem(it, it.isSelected == true) })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            mAdapter.items.forEach { item ->
                addView(CheckBox(context).apply {
                    text = item.deliveryType?.typeName
                    isChecked = item.isSelected()
                    setOnCheckedChangeListener { _, checked -> item.setSelected(checked) }
                })
            }
            addView(Button(context).apply {
                setOnClickListener(ClickDispatcher(this@ShoppingCartDeliveryOtherOptionFragment))
            })
        }
    }
}
