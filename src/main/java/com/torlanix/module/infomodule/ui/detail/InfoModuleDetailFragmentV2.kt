package com.torlanix.module.infomodule.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.InfoModuleType
import app.infomodule.detail.FetchInfoModuleDataCoroutine
import app.infomodule.detail.InfoBasketCallback
import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleCallbackImpl
import app.infomodule.detail.InfoModuleDetailPresenter
import app.infomodule.detail.InfoModuleDetailView
import app.infomodule.detail.InfoModuleLifecycle
import app.infomodule.detail.InfoModuleRepository
import app.infomodule.detail.InfoModuleSpanSizeLookup
import app.infomodule.detail.ShowShareCoroutine
import app.infomodule2.R
import app.listeners.DeferredActionRunnable
import app.rx.AnalyticsTracker
import com.torlanix.base.menu.MenuActionType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.product.LargePicturePagerActivity
import d3.SalePageNavigator
import infomodule.InfoCommonItem
import infomodule.InfoModuleItem
import infomodule.InfoTextItem
import kotlinx.coroutines.launch
import menuitem.MenuItemProvider
import share.Shareable
import sharetype.SharableType

/**
 * The detail page of one info module article, album or video (opened by class name from
 * SalePageNavigator with the module type, the item id and the page title): the item's content rows
 * and linked products in a list, the linked products in a basket strip, and a share button.
 */
class InfoModuleDetailFragmentV2 : RetrofitActionBarFragment(), InfoModuleDetailView {

    /** Loads the item and drives this page; null once the page is destroyed. */
    var presenter: InfoModuleDetailPresenter? = null

    /** What the share button shares the item as; null for a type that cannot be shared. */
    var sharableType: SharableType? = null

    var basketLayout: InfoBasketLayout? = null

    private val adapter = InfoModuleAdapter()
    private var recyclerView: RecyclerView? = null
    private var infoModuleType: InfoModuleType? = null
    private var infoModuleId = 0
    private var actionBarTitle: String? = null
    private var shownRelatedItems: List<InfoCommonItem>? = null

    /** The rows the list shows, in order. */
    val items: List<InfoModuleItem>?
        get() = adapter.items

    override val currentItems: MutableList<InfoModuleItem>?
        get() = adapter.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments ?: Bundle()
        val type = arguments.getString(SalePageNavigator.INFO_MODULE_TYPE)
        infoModuleId = arguments.getInt(SalePageNavigator.INFO_MODULE_ID)
        actionBarTitle = arguments.getString(SalePageNavigator.INFO_MODULE_TITLE)

        // The type comes as the lower-case enum name ("article", "album", "video").
        infoModuleType = InfoModuleType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
        sharableType = when (infoModuleType) {
            InfoModuleType.Article -> SharableType.ARTICLE
            InfoModuleType.Album -> SharableType.ALBUM
            InfoModuleType.Video -> SharableType.VIDEO
            else -> null
        }

        // The product cards track add-to-cart under this page's type.
        adapter.priceText = when (infoModuleType) {
            InfoModuleType.Article -> getString(R.string.ga_data_category_favorite_infomodule_article)
            InfoModuleType.Album -> getString(R.string.ga_data_category_favorite_infomodule_album)
            InfoModuleType.Video -> getString(R.string.ga_data_category_favorite_infomodule_video)
            else -> null
        }
        adapter.listener = InfoModuleCallbackImpl(this)

        presenter = InfoModuleDetailPresenter(InfoModuleRepository()).also {
            it.view = this
            it.scope = lifecycleScope
        }

        // Only a standalone page adds the share button; a nested one leaves the menu to its parent.
        if (parentFragment == null && sharableType != null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)

        val list = RecyclerView(context)
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView = list

        // The basket stays hidden until the item's linked products arrive.
        val basket = InfoBasketLayout(context)
        basket.visibility = View.INVISIBLE
        basket.listener = InfoBasketCallback(this)
        root.addView(
            basket,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        basketLayout = basket

        if (infoModuleType == InfoModuleType.Album) showTwoColumns() else showSingleColumn()

        if (parentFragment == null && !actionBarTitle.isNullOrEmpty()) {
            setActionBarTitle(actionBarTitle)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page coming back from the back stack keeps the rows it already has.
        if (adapter.items.isEmpty()) {
            fetchData()
        } else {
            shownRelatedItems?.let { basketLayout?.setItems(it) }
        }
    }

    private fun fetchData() {
        val presenter = presenter ?: return
        presenter.scope?.launch {
            FetchInfoModuleDataCoroutine(true, presenter, infoModuleType, infoModuleId).fetchData()
        }
    }

    override fun onResume() {
        super.onResume()
        forEachLifecycleHolder { it.onResume() }
    }

    override fun onPause() {
        forEachLifecycleHolder { it.onPause() }
        super.onPause()
    }

    private fun forEachLifecycleHolder(action: (InfoModuleLifecycle) -> Unit) {
        val list = recyclerView ?: return
        for (i in 0 until list.childCount) {
            val holder = list.getChildViewHolder(list.getChildAt(i))
            if (holder is InfoModuleLifecycle) action(holder)
        }
    }

    override fun onDestroyView() {
        recyclerView?.adapter = null
        recyclerView = null
        basketLayout = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.view = null
        presenter = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val menuItem = MenuItemProvider.addMenuItem(requireActivity(), menu, MenuActionType.Share)
        val shareActionProvider = menuItem.actionProvider as ShareActionProvider
        shareActionProvider.shareListener = DeferredActionRunnable(this)
    }

    /** The full-screen pictures (request code 1) return the photo last viewed; the album pager turns to it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            adapter.albumPosition = data.getIntExtra(LargePicturePagerActivity.RESULT_EXTRA_PAGE_INDEX, adapter.albumPosition)
            val albumPosition = adapter.findPositionByType(3)
            if (albumPosition >= 0) {
                adapter.notifyItemChanged(albumPosition)
            }
        }
    }

    override fun showTitle(titleRes: Int) {
        // The title passed by the opener wins; the type's own title is the fallback.
        if (parentFragment == null && actionBarTitle.isNullOrEmpty()) {
            setActionBarTitle(titleRes)
        }
    }

    override fun showSingleColumn() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    override fun showTwoColumns() {
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = InfoModuleSpanSizeLookup(this)
        recyclerView?.layoutManager = layoutManager
    }

    override fun showItems(items: List<InfoModuleItem>, relatedItems: List<InfoCommonItem>) {
        adapter.items.addAll(items)
        // The linked products follow the content under a section row.
        if (relatedItems.isNotEmpty()) {
            adapter.items.add(InfoTextItem())
            adapter.items.addAll(relatedItems)
        }
        adapter.notifyDataSetChanged()
    }

    override fun showRelatedItems(relatedItems: List<InfoCommonItem>) {
        shownRelatedItems = relatedItems
        basketLayout?.setItems(relatedItems)
    }

    override fun showError(message: String?) {
        val context = context ?: return
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun share(gaCategory: Int, id: Int?, shareable: Shareable) {
        AnalyticsTracker.getInstance().trackEvent(getString(gaCategory), getString(R.string.share), id?.toString())
        val loadingDialog = LoadingDialogFragment()
        loadingDialog.show(childFragmentManager, LOADING_DIALOG_TAG)
        lifecycleScope.launch {
            ShowShareCoroutine(true, shareable, this@InfoModuleDetailFragmentV2, loadingDialog).showShare()
        }
    }

    companion object {
        private const val LOADING_DIALOG_TAG = "InfoModuleDetailLoading"
    }
}
