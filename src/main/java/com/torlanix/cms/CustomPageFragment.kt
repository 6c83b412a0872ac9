/*
 * Shows one CMS custom page inside a pull-to-refresh layout and relays the page's callbacks to the
 * screen. newInstance stores the page code and two flags in the arguments, and onCreate reads them
 * back. onCreateView inflates the layout, builds a CmsView for the page code and registers this
 * fragment as its refresh and page listener. The CmsView then calls back with a title, a
 * description, messages, and requests to hide loading or the top button. When the page code
 * matches a retail store channel, the fragment recolours the bars, shows a status section and
 * closes the activity if the current payment type is not RetailStore.
 */
package com.torlanix.cms

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import actionbar.ActionBarElevationProvider
import app.cms.data.CmsPageHost
import app.cms.data.CmsRefreshedListener
import app.cms.data.CmsView
import cmsview.ContainerOutlineProvider
import app.cms.data.CustomPageListener
import app.cms.AppConfig
import databinding.CustomPageBinding
import dialog.DialogHelper
import theme.UserLevel
import menuitem.MenuItemProvider
import ui.observer.SwitchingObserver
import permission.FragmentPermissionRequester
import service.ServiceType
import app.listeners.DeferredActionRunnable
import app.ui.nav.RetailStoreSelectorView
import payment.pxpay.PaymentTypeStore

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.menu.MenuActionType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.px.RetailStoreConfig

import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

/**
 * Acts as the CmsView's refresh and page listener and supplies the action bar elevation for its
 * host.
 */
class CustomPageFragment : PullToRefreshFragmentV3(), CmsRefreshedListener, CustomPageListener, ActionBarElevationProvider {

    /**
     * Read from the arguments in onCreate, then passed to CmsView as its hashCode and matched
     * against retail store channel page codes.
     */
    var pageCode: String? = null
    private var hideFloatingToolbox: Boolean = false
    private var setActionBarTitle: Boolean = false
    /**
     * Set by showMessage and never cleared by this class, so every later change to visible shows
     * the turn-back dialog again.
     */
    private var turnBackPending: Boolean = false
    private var userVisible: Boolean = false

    /**
     * Stored only when the action bar title is applied, so it stays null when the page is a retail
     * store page or setActionBarTitle is false.
     */
    var title: String? = null
        private set
    var description: String? = null
        private set

    /** The page description the CMS page set (see setDescription); "" when it set none. */
    val pageDesc: String
        get() = description ?: ""

    /**
     * Assigned in onCreateView and nulled in onDestroy; the members that use binding!! expect to
     * run between those two points.
     */
    var binding: CustomPageBinding? = null

    /**
     * Assigned at the end of onCreateView; onRefresh, onResume, onStop and the top-button click
     * all use it.
     */
    lateinit var mCmsView: CmsPageHost

    // called in onCreateView
    private fun setupRetailStorePage() {
        // isRetailStorePage reads binding.root.context, so this must run after binding is assigned
        // in onCreateView.
        if (this.isRetailStorePage) {
            lifecycleScope.launch {
                updateRetailStoreStatus()
            }
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor = Color.parseColor("#DAF7FF")
            val actionBarColor = Color.parseColor("#DAF7FF")
            if (isAdded) {
                compatActivity.supportActionBar?.setBackgroundDrawable(ColorDrawable(actionBarColor))
            }
            // Clips the container's content to the outline that ContainerOutlineProvider builds
            // from the container itself.
            binding!!.container.apply {
                outlineProvider = ContainerOutlineProvider(this)
                clipToOutline = true
            }
            val activity = activity
            // Only a NyBaseDrawerActivity exposes sidebar state; any other host skips the
            // observer. The observer is tied to viewLifecycleOwner, so it stops with the view.
            val sidebarStateLiveData = if (activity != null && activity is NyBaseDrawerActivity)
                activity.sidebarStateLiveData else null
            if (sidebarStateLiveData != null) {
                sidebarStateLiveData.observe(
                    viewLifecycleOwner,
                    SwitchingObserver(this)
                )
            }
        }
    }

    override fun hideTopButton() {
        binding!!.floatingToolbox.visibility = View.GONE
    }

    override fun hideLoading() {
        binding!!.progressbar.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        turnBackPending = true
        // As a standalone page, the CMS message is shown in a dialog whose button leaves the
        // screen. When embedded, a fixed turn-back message is shown now if visible, otherwise when
        // setUserVisibleHint(true) arrives.
        if (parentFragment == null) {
            DialogHelper.showDialog(
                context,
                null,
                message,
                getString(R.string.hiddenpage_turn_back_dialog_button),
                { _, _ -> activity?.onBackPressed() },
                null,
                null,
                false,
                null
            )
        } else {
            if (this.userVisible) {
                this.showTurnBackDialog()
            }
        }
    }

    private fun showTurnBackDialog() {
        DialogHelper.showDialog(
            context,
            null,
            getString(R.string.hiddenpage_turn_back_dialog_message),
            getString(R.string.ok),
            { _, _ -> },
            null,
            null,
            false,
            null
        )
    }

    override fun setDescription(desc: String) {
        description = desc
    }

    override fun setTitle(title: String) {
        // Retail store pages show a custom selector view in the action bar, so the CMS title is
        // ignored there.
        if (setActionBarTitle && !isRetailStorePage) {
            this.title = title
            if(this.isAdded) {
                windowHelper.setTitle(title, compatActivity)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        // Example: showMessage runs while hidden, which sets turnBackPending; a later
        // setUserVisibleHint(true) then shows the dialog.
        if (this.userVisible && turnBackPending) {
            this.showTurnBackDialog()
        }
    }

    override fun provideActionBarElevation(): UserLevel {
        // Retail pages get a flat bar, standalone pages get level one, and embedded pages leave
        // the parent's elevation unchanged.
        return when {
            isRetailStorePage -> UserLevel.LevelZero
            parentFragment == null -> UserLevel.LevelOne
            else -> UserLevel.DontChange
        }
    }

    // true when this page code belongs to a retail store channel
    private val isRetailStorePage: Boolean
        get() {
            // Returns false without touching binding when the feature is off. A matching channel
            // of type HybridRetailStore gives true; no matching channel gives false.
            return if (!AppConfig.isRetailStoreEnabled()) {
                false
            } else {
                val appSettings = RetailStoreConfig.appSettings(
                    binding!!.root.context
                ).value
                val channel = appSettings.getChannels().find { it.pageCode == (pageCode ?: "") }
                channel?.let {
                    val storeType = RetailStoreConfig.StoreType.from(it.type)
                    storeType == RetailStoreConfig.StoreType.RetailStore ||
                            storeType == RetailStoreConfig.StoreType.HybridRetailStore
                } ?: false
            }
        }

    private fun updateRetailStoreStatus() {
        if (this.isRetailStorePage) {
            binding!!.retailStoreStatusSection.visibility = View.VISIBLE
            val section = binding!!.retailStoreStatusSection
            // updateSection is posted to the section's message queue so it runs after the
            // visibility change, not inside it.
            section.post {
                section.updateSection()
            }
            // The guideline follows the section's visibility so the layout only reserves space
            // when the section is shown.
            binding!!.retailStoreStatusSectionGuideLine.visibility = View.VISIBLE
        } else {
            binding!!.retailStoreStatusSection.visibility = View.GONE
            binding!!.retailStoreStatusSectionGuideLine.visibility = View.GONE
        }
    }

    /**
     * The sidebar opened or closed: the member may have switched the store or the service there,
     * so a retail store page checks it still is one and refreshes its status section.
     */
    fun onDrawerStateChanged() {
        finishIfNotRetailStore()
        updateRetailStoreStatus()
    }

    private fun finishIfNotRetailStore() {
        // Non-retail pages never finish here. A retail page closes the whole activity once the
        // selected payment type is anything other than RetailStore.
        if (this.isRetailStorePage) {
            when (PaymentTypeStore.getCurrentType()) {
                ServiceType.RetailStore -> {}
                else -> {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only a standalone page adds its own options menu; an embedded page leaves the menu to
        // its parent.
        if (parentFragment == null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The flags are read only when the page-code key is present, defaulting to not hiding
            // the toolbox and setting the title. newInstance always puts that key.
            if (it.containsKey(CUSTOM_PAGE_HASHCODE)) {
                pageCode = it.getString(CUSTOM_PAGE_HASHCODE)
                hideFloatingToolbox = it.getBoolean(CUSTOM_PAGE_SHOULD_HIDEFLOATINGTOOLBOX, false)
                setActionBarTitle = it.getBoolean(CUSTOM_PAGE_SHOULD_SETACTIONBARTITLE, true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Retail pages replace the bar content with a store selector in the same colour as the
        // bars; other pages get a share item.
        if (isRetailStorePage) {
            val view = RetailStoreSelectorView(requireContext())
            view.setCustomBackgroundColor(Color.parseColor("#DAF7FF"))
            view.setCustomLogo(R.drawable.px_retail_store_delivery_logo)
            view.setLogoHeight(36)
            if (this.isAdded) {
                windowHelper.setCustomView(view, compatActivity)
            }
        } else {
            val menuItem = MenuItemProvider.addMenuItem(
                requireActivity(),
                menu,
                MenuActionType.Share
            )

            // The cast expects MenuItemProvider to attach a ShareActionProvider for
            // MenuActionType.Share.
            val shareActionProvider = menuItem.actionProvider as ShareActionProvider
            shareActionProvider.shareListener = DeferredActionRunnable(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(com.torlanix.base.R.layout.swipe_refresh_widget, container, false) as SwipeRefreshLayout
        // swipeRefreshLayout must be assigned before setupRefreshLayout runs below.
        swipeRefreshLayout = root
        val content = inflater.inflate(R.layout.invisible_sale_page, root, false)
        root.addView(content)

        binding = CustomPageBinding.bind(content)

        // The click runs only after onCreateView has assigned mCmsView, so the lateinit is set by
        // then.
        binding!!.invisibleSalePageTopBtn.setOnClickListener { mCmsView.scrollToTop() }

        // Runs before the CmsView exists, so only binding-based views are touched here.
        this.setupRetailStorePage()

        val cmsView = CmsView(
            _context = requireContext(),
            cmsType = CmsType.CustomPage,
            hashCode = pageCode,
            permissionHelper = PermissionHelper(FragmentPermissionRequester(this))
        )

        cmsView.setOnCmsViewRefreshedListener(this)
        cmsView.setCustomPageListener(this)

        binding!!.container.addView(cmsView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))

        this.mCmsView = cmsView

        setupRefreshLayout()

        return root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * A swipe asks the CmsView to reload; its onPageReload callback then stops the spinner.
     */
    override fun onRefresh() {
        mCmsView.onRefresh()
    }

    override fun onPageReload() {
        stopRefreshing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The floating toolbox is shown only when the arguments do not hide it and the retail
        // store feature is off app-wide.
        if (!this.hideFloatingToolbox && !AppConfig.isRetailStoreEnabled()) {
            binding!!.floatingToolbox.visibility = View.VISIBLE
        } else {
            binding!!.floatingToolbox.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-checked on every resume because the store or service may have changed while the page
        // was away.
        finishIfNotRetailStore()
        updateRetailStoreStatus()

        mCmsView.onResume()
    }

    override fun onStop() {
        super.onStop()

        mCmsView.onStop()
    }

    companion object {

        private const val CUSTOM_PAGE_HASHCODE = "CustomPageHashCode"

        private const val CUSTOM_PAGE_SHOULD_HIDEFLOATINGTOOLBOX = "CustomPageShouldHideFloatingToolbox"

        private const val CUSTOM_PAGE_SHOULD_SETACTIONBARTITLE = "CustomPageShouldSetActionBarTitle"

        const val defaultPageType = 0

        /**
         * Builds the fragment with its page code and flags in the arguments so onCreate can
         * restore them.
         */
        @JvmStatic
        fun newInstance(pageCode: String?, shouldHideFloatingToolbox: Boolean, shouldSetActionBarTitle: Boolean): CustomPageFragment {
            val fragment = CustomPageFragment()
            val bundle = Bundle()
            bundle.putString(CUSTOM_PAGE_HASHCODE, pageCode)
            bundle.putBoolean(CUSTOM_PAGE_SHOULD_HIDEFLOATINGTOOLBOX, shouldHideFloatingToolbox)
            bundle.putBoolean(CUSTOM_PAGE_SHOULD_SETACTIONBARTITLE, shouldSetActionBarTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
