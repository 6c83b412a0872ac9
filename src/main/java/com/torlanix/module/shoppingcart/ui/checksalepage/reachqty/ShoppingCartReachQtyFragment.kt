package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApiClient
import app.cms.AppConfig
import cart.adapter.PromotionViewHolder
import cart.adapter.ReachQtyItemViewHolder
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import shoppingcart.R

/**
 * The add-on page of a cart promotion that asks for a number of its items: the promotion's title,
 * rules and period on top, then its products, each with an add-to-cart button. Once a product went
 * into the cart, the cart opens again, reloaded.
 */
class ShoppingCartReachQtyFragment : ActionBarFragment() {

    /** The product rows' callback: their taps and add results come to [fragment]. */
    class ItemHandler(@JvmField val fragment: ShoppingCartReachQtyFragment) : ReachQtyItemViewHolder.ReachQtyCallback

    /** The promotion row's callback: its rule icon opens the rule page from [fragment]'s activity. */
    class PromotionHandler(@JvmField val fragment: ShoppingCartReachQtyFragment) : PromotionViewHolder.PromotionCallback

    /** The promotion ([PromotionDetail]) first, then its products. */
    private val items = ArrayList<Any>()
    private val adapter = ReachQtyAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shoppingcart_reachqty_fragment, container, false)
        val list = view.findViewById<RecyclerView>(R.id.shoppingcart_reachqty_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        load(arguments?.getInt(PROMOTION_ID) ?: 0)
        return view
    }

    /** Loads promotion [promotionId], then the products it covers. */
    private fun load(promotionId: Int) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
            Toast.makeText(context, R.string.shoppingcart_reachqty_load_failed, Toast.LENGTH_SHORT).show()
        }) {
            val service = WebApiClient.webApiService
            val detail = service.getPromotionDetail(AppConfig.getShopId(), promotionId).body()
            val promotion = detail?.PromotionDetail
            if (promotion == null) {
                Toast.makeText(context, R.string.shoppingcart_reachqty_load_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val salePageIds = promotion.PromotionTargetList.orEmpty().joinToString(",")
            val salePages = service.getSalePageDataByIds(salePageIds).body()?.SalepageList.orEmpty()
            items.clear()
            items.add(detail)
            items.addAll(salePages)
            adapter.notifyDataSetChanged()
        }
    }

    /** A product went into the cart: the cart opens again with it, in place of the one below. */
    fun onAddToCartSuccess() {
        val activity = activity ?: return
        Toast.makeText(activity, R.string.shoppingcart_reachqty_added, Toast.LENGTH_SHORT).show()
        startActivity(Intent(activity, ShoppingCartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }

    fun onAddToCartFailed() {
        Toast.makeText(context, R.string.shoppingcart_reachqty_add_failed, Toast.LENGTH_SHORT).show()
    }

    private inner class ReachQtyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = if (items[position] is PromotionDetail) PROMOTION else SALE_PAGE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == PROMOTION) {
                PromotionViewHolder(
                    inflater.inflate(R.layout.shoppingcart_reachqty_promotion_info, parent, false),
                    PromotionHandler(this@ShoppingCartReachQtyFragment)
                )
            } else {
                ReachQtyItemViewHolder(
                    inflater.inflate(R.layout.shoppingcart_reachqty_item, parent, false),
                    ItemHandler(this@ShoppingCartReachQtyFragment)
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PromotionViewHolder -> holder.bind(items[position])
                is ReachQtyItemViewHolder -> holder.bind(items[position])
            }
        }
    }

    companion object {
        /** The argument of the promotion's id, as the cart's promotion row sends it. */
        const val PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId"

        private const val PROMOTION = 0
        private const val SALE_PAGE = 1
    }
}
