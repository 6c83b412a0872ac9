package com.torlanix

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.common.ArrayUtils
import app.dispatch.LoginRedirectAction
import app.modules.ModuleHolder
import app.modules.Router
import app.page.SortModeResult
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.category.FilterListener
import com.torlanix.category.ListMode
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.SortListener
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.airport.RouterAirport
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import route.args.ArgsLazy
import routing.AppRouter

/**
 * Shows one fragment screen in the app's content frame: the fragment named by the
 * [ContentRedirectActivityArgs] extras (a route key or a fragment class name), given their
 * arguments. Started with the layout-template action, it opens the place the layout item leads to
 * instead and closes. A sale page list shown here asks it for the sort choices and its filter.
 */
class ContentFragmentHolderActivity : NyBaseContentFragmentActivity(), SortListener, FilterListener {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (intent?.action == ACTION_LAYOUT_TEMPLATE_TARGET) {
            val layout: LayoutTemplateData? = intent.getParcelableExtra(EXTRA_LAYOUT_TEMPLATE_DATA)
            val router = ModuleHolder.instance as? Router
            if (layout != null && router != null) {
                router.resolveLayoutTemplate(layout, intent.getIntExtra(EXTRA_SHOP_ID, 0))?.navigate(this)
            }
            finish()
        }
    }

    override fun createContentFragment(): Fragment? {
        val extras = intent?.extras
        if (intent?.action == ACTION_LAYOUT_TEMPLATE_TARGET || extras == null || !extras.containsKey("targetName")) {
            return null
        }
        val args = ContentRedirectActivityArgs.fromBundle(extras)
        // A guest asking for a page behind login: its route goes through the login interceptor,
        // which opens the login page.
        if (!ArrayUtils.hasCachedAccount() && RouterAirport.destinations[args.targetName]?.spec?.interceptors?.contains(LoginInterceptor::class.java.name) == true) {
            AppRouter.route(args.targetName).withInfo(LoginRedirectAction(ArgsLazy(ContentRedirectActivityArgs::class) { extras }, this)).navigate(this)
            return null
        }
        val className = RouterAirport.destinations[args.targetName]?.destinationName ?: args.targetName
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        fragment.arguments = Bundle(args.targetArguments)
        return fragment
    }

    /**
     * Opens the sale page list orders; the picked one loads the category's list again in that
     * order.
     */
    override fun onSortListener(listMode: ListMode?, orderType: SalePageOrderType?, source: String?) {
        val list = supportFragmentManager.fragments.filterIsInstance<SalePageListFragment>().firstOrNull() ?: return
        val sheet = OrderBottomSheetDialogFragment(OrderBottomSheetDialogFragment.ORDER_SET_SALE_PAGE, list.presenter.pageState.isCuratorable)
        sheet.setOrderCallback(object : OrderBottomSheetDialogFragment.OrderListener {
            override fun onOrderSelected(result: SortModeResult?) {
                list.orderType = result as? SalePageOrderType ?: return
                list.presenter.selectedCategory = list.orderType
                list.presenter.loadSalePageList()
            }
        })
        sheet.show(list.childFragmentManager, "SalePageListOrder")
        sheet.setOrderType((list.presenter.selectedCategory ?: orderType)?.orderType ?: "")
    }

    /** Opens the sale page list's filter sheet, which filters the list it is shown in. */
    override fun displayFilter(argument: SalePageProductFilterArgument) {
        val list = supportFragmentManager.fragments.filterIsInstance<SalePageListFragment>().firstOrNull() ?: return
        SalePageBottomSheetDialogFragment().show(list.childFragmentManager, "SalePageListFilter")
    }

    /**
     * Sets the toolbar up for a content page: a back arrow that closes the page.
     */
    fun setupContentPage() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentToolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    companion object {
        const val ACTION_LAYOUT_TEMPLATE_TARGET = "com.torlanix.LAYOUT_TEMPLATE_TARGET"
        const val EXTRA_LAYOUT_TEMPLATE_DATA = "com.torlanix.extra.layoutTemplateData"
        const val EXTRA_SHOP_ID = ".shopId"
    }
}
