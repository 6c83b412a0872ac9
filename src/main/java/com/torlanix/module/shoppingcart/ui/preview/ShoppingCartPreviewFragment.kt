package com.torlanix.module.shoppingcart.ui.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cart.preview.FetchPreviewDataCoroutine
import app.cart.preview.PreviewLayoutListener
import app.cart.preview.ShoppingCartPreviewType
import app.cart.preview.ShoppingCartPreviewViewModel
import app.cart.preview.ShowProgressBar
import cartflow.ShoppingCartView
import com.torlanix.R
import com.torlanix.px.PxStoreConfig
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import d3.SalePageNavigator
import kotlinx.coroutines.launch

/**
 * The shopping cart's first page when the member has more than one kind of cart (the online
 * shop's and the retail store's): one card per cart with up to five of its products. Picking a
 * card opens that cart; the retail store cart needs a store to be picked first.
 */
class ShoppingCartPreviewFragment : Fragment() {

    private val viewModel: ShoppingCartPreviewViewModel by viewModels()

    private lateinit var listView: LinearLayout
    private lateinit var emptyView: View
    private lateinit var progressView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shopping_cart_preview_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.shopping_cart_preview_list)
        emptyView = view.findViewById(R.id.shopping_cart_preview_empty)
        progressView = view.findViewById(R.id.shopping_cart_preview_progress)

        viewModel.getProgressBarLiveData().observe(viewLifecycleOwner) {
            progressView.visibility = if (it.shouldShowProgressBar) View.VISIBLE else View.GONE
        }
        viewModel.previewListState.observe(viewLifecycleOwner) { showPreviewTypes(it) }
        viewModel.emptyStateLiveData.value.observe(viewLifecycleOwner) {
            listView.removeAllViews()
            emptyView.visibility = View.VISIBLE
        }
        // A picked cart opens in the cart page.
        viewModel.getPreviewLiveData().observe(viewLifecycleOwner) {
            (activity as? ShoppingCartView)?.refreshCart()
        }
        // The retail store cart was picked with no store set: the store is to be picked first,
        // and the activity checks it on its next resume. The store picker opens on its pickup tab.
        viewModel.retailErrorLiveData.value.observe(viewLifecycleOwner) {
            (activity as? ShoppingCartView)?.markStoreCheckPending()
            Toast.makeText(requireContext(), R.string.shopping_cart_preview_retail_error, Toast.LENGTH_SHORT).show()
            val tabs = SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes()
            SalePageNavigator.selectRetailStore(tabs, tabs.indexOf(SelectRetailStoreFragment.TabType.Pickup.value), PxStoreConfig.Mode.Back.value)
                .navigate(requireContext())
        }

        viewModel.getProgressBarLiveData().value = ShowProgressBar(true)
        viewModel.viewModelScope.launch { FetchPreviewDataCoroutine(viewModel)() }
    }

    private fun showPreviewTypes(previewTypes: List<ShoppingCartPreviewType>) {
        listView.removeAllViews()
        emptyView.visibility = View.GONE
        val context = requireContext()
        for (previewType in previewTypes) {
            val typeView = layoutInflater.inflate(R.layout.shopping_cart_preview_type_item, listView, false)
            typeView.findViewById<TextView>(R.id.shopping_cart_preview_type_title).text = titleOf(context, previewType.previewType)
            // The products are added once the card is laid out, when the grid's width is known.
            typeView.addOnLayoutChangeListener(
                PreviewLayoutListener(typeView, context, previewType, this, previewType.productList.size)
            )
            typeView.setOnClickListener { viewModel.selectPreviewType(context, previewType.previewType) }
            listView.addView(typeView)
        }
    }

    private fun titleOf(context: Context, previewType: String): String =
        when (PreviewType.fromValue(previewType)) {
            PreviewType.RetailStore -> context.getString(R.string.shopping_cart_preview_type_retail_store)
            else -> context.getString(R.string.shopping_cart_preview_type_normal)
        }

    /**
     * A product picture cell of a cart card: [size] pixels square, with [padding] pixels before it
     * unless it is the first ([index] 0) of its row.
     */
    fun createProductView(context: Context, parent: ViewGroup, index: Int, size: Int, padding: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_preview_product_item, parent, false)
        view.layoutParams = GridLayout.LayoutParams().apply {
            width = size
            height = size
            marginStart = if (index == 0) 0 else padding
        }
        return view
    }
}
