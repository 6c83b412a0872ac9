/*
 * Bottom sheet built through newInstance, which packs a sale page id, product name and image URL
 * into the fragment arguments. createContentView inflates the layout, binds it and sizes the
 * sheet. onViewCreated then fills the header from the arguments and AppSettings, loads the product
 * image, and asks the view model to fetch stocks for the current store and sale page. Finally it
 * observes seven view model LiveData values, each through a NearbyStocksObserver given its own
 * index from 0 to 6. The view model comes from NearbyRetailStoreStocksViewModelFactory and is
 * scoped to this fragment.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.viewModels
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import databinding.CollectableCouponItem
import app.util2.ImageLoader
import productfilter.SnackbarActionListener
import app.ixdabex.coroutines.NearbyRetailStoreStocksPopupViewModel as NearbyRetailStoreStocksViewModel
import ixdabex.NearbyRetailStoreStocksViewModelFactory
import ixdabex.NearbyStocksObserver
import app.dispatch.DrawableIds
import app.dispatch.LayoutRes
import app.settings.AppSettings
import ui.DensityUtils

/**
 * Bottom sheet showing whether a product is in stock at other nearby retail stores.
 */
class NearbyRetailStoreStocksPopup : NyBottomSheetDialogFragment() {

    /**
     * Set in createContentView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CollectableCouponItem

    var onStockSelected: ((storeId: Int) -> Unit)? = null

    val viewModel: NearbyRetailStoreStocksViewModel by viewModels {
        NearbyRetailStoreStocksViewModelFactory()
    }

    /**
     * Fetches the AppSettings instance on every call. requireContext throws if the fragment is not
     * attached, so call this only from lifecycle methods that run after attach.
     */
    fun getRepository(): AppSettings {
        return AppSettings.getInstance(requireContext())
    }

    companion object {
        private const val DEFAULT_INT = 0
        private const val ARG_SALE_PAGE_ID = "arg_sale_page_id"
        private const val ARG_PRODUCT_NAME = "arg_product_name"
        private const val ARG_IMAGE_URL = "arg_image_url"

        /**
         * Values go into a Bundle rather than constructor parameters, so they survive when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(salePageId: Int, productName: String, imageUrl: String): NearbyRetailStoreStocksPopup {
            val fragment = NearbyRetailStoreStocksPopup()

            val bundle = Bundle()
            bundle.putInt(ARG_SALE_PAGE_ID, salePageId)
            bundle.putString(ARG_PRODUCT_NAME, productName)
            bundle.putString(ARG_IMAGE_URL, imageUrl)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            LayoutRes.nearby_retail_store_stocks_bottom_sheet_dialog,
            container,
            false
        )
        binding = CollectableCouponItem.bind(rootView)
        // The sheet is 90% of the screen height in pixels, truncated. For example, a 2000 px tall
        // screen gives 1800 px.
        val desiredHeight = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            desiredHeight
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog?.setContainerBackground(DrawableIds.select_retail_store_list_popup_bg)

        binding.currentStore.text = getRepository().getRetailStoreName()

        // The name falls back to an empty string if the key is missing. If arguments itself is
        // null, the text is set to null.
        binding.productName.text = arguments?.getString(ARG_PRODUCT_NAME, "")

        binding.productImage.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                // Extend the outline below the view so only the top corners are rounded
                val radius = DensityUtils.dpToPx(20f, this@NearbyRetailStoreStocksPopup.resources.displayMetrics)
                outline?.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius.toFloat())
            }
        }
        // Without this the outline would only shape shadows, not clip the image.
        binding.productImage.clipToOutline = true
        val imageUrl = arguments?.getString(ARG_IMAGE_URL, "") ?: ""
        val validImageUrl = if (imageUrl.startsWith("https:")) {
            imageUrl
        } else {
            "https:$imageUrl"
        }

        val imageLoader = ImageLoader.getInstance(view.context)
        imageLoader.loadImage(validImageUrl, binding.productImage)

        binding.closeBtn.setOnClickListener(SnackbarActionListener(this))

        // The fetch uses the current store id from AppSettings and the sale page id, which falls
        // back to 0 when the argument is missing.
        viewModel.fetchNearbyStoreStocks(
            getRepository().getRetailStoreId(),
            arguments?.getInt(ARG_SALE_PAGE_ID, DEFAULT_INT) ?: 0,
            true
        )

        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not pile up when the view is created again.
        viewModel.backgroundVisibility.observe(viewLifecycleOwner, NearbyStocksObserver(this, 0))
        viewModel.progressVisibility.observe(viewLifecycleOwner, NearbyStocksObserver(this, 1))
        viewModel.nearbyStoreStocks.observe(viewLifecycleOwner, NearbyStocksObserver(this, 2))
        viewModel.emptyViewVisibility.observe(viewLifecycleOwner, NearbyStocksObserver(this, 3))
        viewModel.currentStoreVisibility.observe(viewLifecycleOwner, NearbyStocksObserver(this, 4))
        viewModel.retailStoreCloseVisibility.observe(viewLifecycleOwner, NearbyStocksObserver(this, 5))
        viewModel.errorEvent.observe(viewLifecycleOwner, NearbyStocksObserver(this, 6))
    }
}
