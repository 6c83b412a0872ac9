/*
 * Handles a tap on a sale page item for one of three hosts, chosen by the constructor that built
 * it: a sale page list fragment, a ViewGroup or a search result fragment. The first two only open
 * the product page for the tapped id through AppNavigator. The search host also logs an analytics
 * event that depends on the tapped position, builds the product page arguments itself with the
 * current search keyword, and starts ProductPageActivity directly.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import app.dispatch.AppUtils
import app.dispatch.StringRes2
import app.nav.AppNavigator
import app.router.link.RouterFlags
import app.rx.AnalyticsTracker
import com.torlanix.category.SalePageListFragment
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.ProductPageActivity
import com.torlanix.search.result.SearchResultFragment
import app.list.ItemClickListener

/**
 * An onclick item listener for sale page items.
 */
class SalePageClickListener : ItemClickListener {
    /**
     * 0 sale page list, 1 ViewGroup, 2 search results; onItemClick treats every value other than 0
     * and 1 as the search case.
     */
    @JvmField
    val clickKind: Int

    @JvmField
    val target: Any

    /**
     * No branch reads title, and only the search branch reads index.
     */
    override fun onItemClick(salePageId: Int, title: String, index: Int) {
        when (clickKind) {
            // Uses the fragment's activity as the navigation context.
            0 -> {
                (target as SalePageListFragment).let { fragment ->
                    AppNavigator.startProductPage(
                        fragment.activity,
                        salePageId
                    )
                }
            }
            // Uses the view's own context to open the product page.
            1 -> {
                (target as ViewGroup).context.let { ctx ->
                    AppNavigator.startProductPage(
                        ctx,
                        salePageId
                    )
                }
            }
            else -> {
                (target as SearchResultFragment).let { fragment ->

                    if (index < 4) {
                        // Positions 0 to 3 are logged with the click_4 action and label, and any
                        // later position with the click_other ones; index 3 takes this branch and
                        // index 4 the next.
                        AnalyticsTracker.getInstance().trackEvent(
                            fragment.getString(StringRes2.ga_category_search),
                            fragment.getString(StringRes2.ga_action_click_4),
                            fragment.getString(StringRes2.ga_label_sale_click_search_4)
                        )
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(
                            fragment.getString(StringRes2.ga_category_search),
                            fragment.getString(StringRes2.ga_action_click_other),
                            fragment.getString(StringRes2.ga_label_ga_label_sale_click_search_other)
                        )
                    }

                    // When the fragment has no activity, the event is still logged and flagB still
                    // set, but no activity is started.
                    val activity: Context? = fragment.activity
                    // The keyword's current value is stored as-is under SearchText, including when
                    // it is null.
                    val searchKeyword = fragment.viewModel.keyword.value

                    // The argument keys are full strings, so the product page must read exactly
                    // these names. The code is null, the kind is Normal and the shopping-cart flag
                    // is false.
                    val bundle = Bundle().apply {
                        putInt(
                            "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId",
                            salePageId
                        )
                        putString(
                            "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText",
                            searchKeyword
                        )
                        putBoolean(
                            "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart",
                            false
                        )
                        putString(
                            "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code",
                            null
                        )
                        putString(
                            "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef",
                            SalePageKindDef.Normal.name
                        )
                    }
                    RouterFlags.flagB = true

                    if (activity != null) {
                        val i = Intent(
                            activity, ProductPageActivity::class.java
                        ).apply {
                            putExtras(bundle)
                        }
                        // When memory is low, the main activity is started and a low-memory toast
                        // is shown before the product page; otherwise only the product page is
                        // started.
                        if (AppUtils.isMemoryLow) {
                            AppNavigator.startMainActivity(activity)
                            Toast.makeText(
                                activity, activity.getString(StringRes2.low_memory), Toast.LENGTH_SHORT
                            ).show()
                            activity.startActivity(i)
                        } else {
                            activity.startActivity(i)
                        }
                    }
                }
            }
        }
    }

    constructor(target: ViewGroup) {
        clickKind = 1
        this.target = target
    }

    constructor(target: SalePageListFragment) {
        clickKind = 0
        this.target = target
    }

    constructor(target: SearchResultFragment) {
        clickKind = 2
        this.target = target
    }
}
