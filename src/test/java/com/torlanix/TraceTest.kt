package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.trace.DorbeLixListFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R

/** The bottom bar's Favourites (trace) tab: favourites, browsing history and restock alerts. */
@RunWith(RobolectricTestRunner::class)
class TraceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server
    private val title get() = server.state().product(101)["title"] as String

    @Test
    fun aProductFavouritedOnItsPageShowsInFavouritesAndSwipingRemovesIt() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        val page = openProductPage(main)
        page.findViewById<View>(R.id.viewholder_product_pager_FavoritePopBox)!!.performClick()
        idleUntil { server.received().any { it.path == "/webapi/Favorite/InsertFavorite" } }
        page.finish()

        main.findViewById<View>(app.dispatch.IdRes2.navigation_trace)!!.performClick()
        val trace = follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { title in texts(trace) }
        println("PROBE " + texts(trace))
        val favourites = trace.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DorbeLixListFragment>().single()
        val list = favourites.binding!!.recyclerView
        println("PROBE items=" + favourites.mAdapter.items.size + " children=" + list.childCount + " w=" + list.width + " h=" + list.height)
        favourites.mAdapter.listener.onSwipe(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START)
        idleUntil { server.received().any { it.path == "/webapi/Favorite/DeleteFavorite" } }
        shadowOf(Looper.getMainLooper()).idle()
        println("PROBE " + texts(trace))
        val tabs = find(trace.window.decorView, TabLayout::class.java)!!
        tabs.getTabAt(1)!!.select()
        idleUntil { title in texts(trace) }
        println("PROBE " + texts(trace))
        println("PROBE " + server.received().map { it.toString() })
    }

    /** Taps product 101's card on the home screen, as ProductPageTest does; the page it opens. */
    private fun openProductPage(main: MainActivity): ProductPageActivity {
        val cms = { find(main.window.decorView, app.cms.data.CmsView::class.java)?.recyclerView }
        idleUntil { (cms()?.adapter?.itemCount ?: 0) > 0 }
        var card: View? = null
        for (position in 0 until cms()!!.adapter!!.itemCount) {
            cms()!!.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            card = cards(cms()!!).firstOrNull { title in texts(it) }
            if (card != null) break
        }
        card!!.findViewById<View>(R.id.cms_product_card_view)!!.performClick()
        val page = follow(main, ProductPageActivity::class.java)
        idleUntil { title in texts(page) }
        return page
    }

    private fun cards(view: View): List<View> = when (view) {
        is ProductCardComponentView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
