package d3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import app.dispatch.AppContextHolder
import app.modules.ModuleHolder
import app.modules.ModuleRegistry
import app.nav.AppNavigator
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import navigator.IntentDestination
import routing.Destination

/**
 * Builds the destinations of the shop's sale, promotion, info module and cart pages that links and
 * notifications lead to. Screens are named by class name, so this file does not depend on their
 * modules.
 */
object SalePageNavigator {

    private const val PROMOTION_ACTIVITY = "com.torlanix.module.promotion.ui.v3.PromoteActivity"
    private const val PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId"
    private const val PROMOTION_IS_SHOPPING_CART = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart"
    private const val PROMOTION_DETAIL_INFO_ACTIVITY = "com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity"
    private const val PROMOTION_DETAIL_INFO_ID = "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId"
    private const val PROMOTION_DETAIL_INFO_ARGUMENT = "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument"
    private const val PROMOTION_DETAIL_INFO_DATA = "com.torlanix.promoteinfo.activity.data"
    private const val PROMOTION_LIST_FRAGMENT = "com.torlanix.module.promotion.ui.list.PromotionListFragment"
    private const val HOT_SALE_FRAGMENT = "com.torlanix.module.hotsale.HotSaleRankingFragment"
    private const val INFO_MODULE_HOME_ACTIVITY = "com.torlanix.module.infomodule.ui.home.InfoModuleRecommendActivity"
    private const val INFO_MODULE_DETAIL_FRAGMENT = "com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2"
    private const val SHOPPING_CART_ACTIVITY = "com.torlanix.module.shoppingcart.ui.ShoppingCartActivity"
    private const val MAIN_ACTIVITY = "com.torlanix.MainActivity"
    private const val SELECT_RETAIL_STORE_ACTIVITY = "com.torlanix.px.selectstore.SelectRetailStoreActivity"
    private const val SEARCH_PAGE_ACTIVITY = "com.torlanix.search.SearchPageActivity"

    /** Argument keys of the info module detail page: the module type name, the item id and the page title. */
    const val INFO_MODULE_TYPE = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"
    const val INFO_MODULE_ID = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id"
    const val INFO_MODULE_TITLE = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.ActionbarTitle"

    /** The application context the navigator builds its intents with. */
    @JvmStatic
    val appContext: Context
        get() = AppContextHolder.appContext

    /** The application context (the same as [appContext]). */
    @JvmStatic
    val context: Context
        get() = appContext

    /** The app's resources. */
    @JvmStatic
    val resources: Resources
        get() = AppContextHolder.resources

    /**
     * The sale page [salePageId], or the one with [code] when it has none, of the given kind.
     */
    @JvmStatic
    fun create(code: String?, salePageId: Int, kind: String): Destination =
        AppNavigator.createProductPageDestinationWithArgs(salePageId, code, kind)

    @JvmStatic
    fun createHotSalePageListDestination(): Destination = createFragmentDestination(HOT_SALE_FRAGMENT, Bundle())

    @JvmStatic
    fun createInfoModuleDetailDestination(type: String, id: Int, title: String): Destination {
        val args = Bundle().apply {
            putString(INFO_MODULE_TYPE, type)
            putInt(INFO_MODULE_ID, id)
            putString(INFO_MODULE_TITLE, title)
        }
        return createFragmentDestination(INFO_MODULE_DETAIL_FRAGMENT, args)
    }

    @JvmStatic
    fun createInfoModuleListPageDestination(): Destination = createActivityDestination(INFO_MODULE_HOME_ACTIVITY, null)

    /**
     * The promotion page; [isShoppingCart] tells that it was opened from the shopping cart.
     */
    @JvmStatic
    fun createPromotionDetailDestination(promotionId: Int, isShoppingCart: Boolean): Destination {
        val args = Bundle().apply {
            putInt(PROMOTION_ID, promotionId)
            putBoolean(PROMOTION_IS_SHOPPING_CART, isShoppingCart)
        }
        return createActivityDestination(PROMOTION_ACTIVITY, args)
    }

    /**
     * A promotion of the promotion engine; it opens on the same promotion page.
     */
    @JvmStatic
    fun createPromotionEngineDestination(promotionId: Int, isShoppingCart: Boolean): Destination =
        createPromotionDetailDestination(promotionId, isShoppingCart)

    @JvmStatic
    fun createPromotionListDestination(): Destination = createFragmentDestination(PROMOTION_LIST_FRAGMENT, Bundle())

    /** The promotion list page (see [createPromotionListDestination]). */
    @JvmStatic
    fun promotionList(): Destination = createPromotionListDestination()

    /**
     * The extra sidebar module's list page: the fragment its sidebar tag names. Only called when
     * that module is registered.
     */
    @JvmStatic
    fun extraModuleList(): Destination =
        createFragmentDestination(ModuleRegistry.extraSidebarModule!!.sidebarTag(), Bundle())

    /**
     * A payment service's return link: the in-app page it names, else the link in a web view.
     */
    @JvmStatic
    fun createRedirectDestination(url: String): Destination = fromUrl(url)

    /**
     * The page whose activity handles the URI "[scheme]://[path]", found by an implicit VIEW intent.
     */
    @JvmStatic
    fun createSchemeDestination(path: String?, scheme: String, bundle: Bundle?): Destination {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(String.format(IntentDestination.uriFormat, scheme) + path.orEmpty())
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        return IntentDestination(intent).apply { arguments = bundle }
    }

    /**
     * The shopping cart, filled from the cart code in [bundle] ("sendToCartCode").
     */
    @JvmStatic
    fun createSendToCartDestination(bundle: Bundle): Destination = createActivityDestination(SHOPPING_CART_ACTIVITY, bundle)

    @JvmStatic
    fun createShoppingCartDestination(): Destination = createActivityDestination(SHOPPING_CART_ACTIVITY, null)

    @JvmStatic
    fun openShoppingCart(context: Context) {
        createShoppingCartDestination().navigate(context)
    }

    /**
     * Opens the shopping cart (the bottom bar's cart tab).
     */
    @JvmStatic
    fun navigateToShoppingCart(context: Context) {
        openShoppingCart(context)
    }

    /**
     * Reloads the app's pages, e.g. after the language or currency changed: the home screen is
     * started again in a new task, so every page is built anew. Nothing happens without a context.
     */
    @JvmStatic
    fun refreshPage(context: Context?) {
        context ?: return
        val intent = Intent().setClassName(context, MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Back to the home screen, above which every other screen is closed.
     */
    @JvmStatic
    fun navigateToHome(context: Context) {
        AppNavigator.startMainActivityClearTop(context)
    }

    /**
     * Back from the finishing [activity]: to the screen below it, or to the home screen when it was
     * the last one of its task.
     */
    @JvmStatic
    fun navigateBack(activity: Activity) {
        if (activity.isTaskRoot) {
            navigateToHome(activity)
        }
    }

    @JvmStatic
    fun navigateHome(context: Context) {
        navigateToHome(context)
    }

    /**
     * The search page (hot keywords, history and suggestions), with no search text yet.
     */
    @JvmStatic
    fun navigateToSearch(context: Context) {
        createActivityDestination(SEARCH_PAGE_ACTIVITY, null).navigate(context)
    }

    /**
     * The product page of the sale page [salePageId].
     */
    @JvmStatic
    fun openSalePage(context: Context?, salePageId: Int) {
        AppNavigator.startProductPage(context, salePageId)
    }

    @JvmStatic
    fun navigateToSalePage(context: Context?, salePageId: Int) {
        openSalePage(context, salePageId)
    }

    /**
     * The product page of [salePageId] opened from the shopping cart.
     */
    @JvmStatic
    fun navigateShoppingCartProductPage(context: Context?, salePageId: Int) {
        AppNavigator.startShoppingCartProductPage(context, salePageId)
    }

    /**
     * The promotion page of [promotionId]; nothing opens without a context (a detached fragment).
     */
    @JvmStatic
    fun openPromotionDetail(context: Context?, promotionId: Int, isShoppingCart: Boolean) {
        context?.let { createPromotionDetailDestination(promotionId, isShoppingCart).navigate(it) }
    }

    /**
     * A discount promotion (one that is not of the promotion engine) opens on the promotion page.
     */
    @JvmStatic
    fun openPromotionDiscount(context: Context?, promotionId: Int, isShoppingCart: Boolean) {
        openPromotionDetail(context, promotionId, isShoppingCart)
    }

    @JvmStatic
    fun openPromotionEngine(context: Context?, promotionId: Int, isShoppingCart: Boolean) {
        context?.let { createPromotionEngineDestination(promotionId, isShoppingCart).navigate(it) }
    }

    /** A promotion of the first promotion page kind; it opens on the same promotion page. */
    @JvmStatic
    fun openPromotionV1(context: Context?, promotionId: Int, isShoppingCart: Boolean) {
        openPromotionDetail(context, promotionId, isShoppingCart)
    }

    /** A promotion-engine promotion, on the promotion page. */
    @JvmStatic
    fun openPromotionV3(context: Context?, promotionId: Int, isShoppingCart: Boolean) {
        openPromotionEngine(context, promotionId, isShoppingCart)
    }

    /**
     * The detail info page of a store-only promotion-engine promotion; with [data] the page shows
     * it at once, else it loads the promotion by id.
     */
    @JvmStatic
    fun openPromotionV3DetailInfo(context: Context?, promotionId: Int, data: PromotionEngineDetailData?, isShoppingCart: Boolean) {
        val args = Bundle().apply {
            putInt(PROMOTION_DETAIL_INFO_ID, promotionId)
            putBoolean(PROMOTION_IS_SHOPPING_CART, isShoppingCart)
            putBundle(PROMOTION_DETAIL_INFO_ARGUMENT, Bundle().apply { putParcelable(PROMOTION_DETAIL_INFO_DATA, data) })
        }
        context?.let { createActivityDestination(PROMOTION_DETAIL_INFO_ACTIVITY, args).navigate(it) }
    }

    /**
     * The retail store picker with the tabs [tabTypes], opened on the tab at [tabIndex];
     * [returnMode] tells what happens once a store is picked (Back: back to the page that opened it).
     */
    @JvmStatic
    fun selectRetailStore(tabTypes: ArrayList<String>, tabIndex: Int, returnMode: String): Destination =
        createRetailStoreSelectorDestination(tabTypes, tabIndex, returnMode)

    /**
     * The retail store picker that goes on to the store page [pageId] once a store is picked.
     */
    @JvmStatic
    fun createSelectorRetailStoreDestination(tabTypes: ArrayList<String>, tabIndex: Int, pageId: String): Destination =
        createRetailStoreSelectorDestination(tabTypes, tabIndex, pageId)

    /** The picker's return mode is either a return mode value or the id of the page to open next. */
    private fun createRetailStoreSelectorDestination(
        tabTypes: ArrayList<String>,
        tabIndex: Int,
        returnMode: String,
    ): Destination = createActivityDestination(
        SELECT_RETAIL_STORE_ACTIVITY,
        Bundle().apply {
            putStringArrayList(SelectRetailStoreFragment.ARG_TAB_TYPES, tabTypes)
            putInt(SelectRetailStoreFragment.ARG_TAB_INDEX, tabIndex)
            putString(SelectRetailStoreFragment.ARG_RETURN_MODE, returnMode)
        },
    )

    /**
     * The fragment [fragmentName] shown in the content holder activity, with [bundle] as its
     * arguments.
     */
    @JvmStatic
    fun createFragmentDestination(fragmentName: String, bundle: Bundle): Destination = object : Destination() {
        override fun start(context: Context) {
            val intent = Intent()
                .setClassName(context, "com.torlanix.ContentFragmentHolderActivity")
                .putExtras(ContentRedirectActivityArgs(fragmentName, bundle).toBundle())
            startIntent(context, intent)
        }
    }

    /**
     * The in-app page a link leads to, else the link in a web view.
     */
    @JvmStatic
    fun fromUrl(url: String): Destination =
        ModuleHolder.instance?.resolveUrl(url) ?: AppNavigator.createWebViewDestination(url)

    private fun createActivityDestination(activityName: String, extras: Bundle?): Destination = object : Destination() {
        override fun start(context: Context) {
            val intent = Intent().setClassName(context, activityName)
            extras?.let { intent.putExtras(it) }
            startIntent(context, intent)
        }
    }

    private fun startIntent(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
