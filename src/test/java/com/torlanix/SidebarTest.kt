package com.torlanix

import android.os.Looper
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.category.SalePageListFragment
import com.torlanix.sidebar.newsidebar.SidebarView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer of the home screen, as a user opens it. */
@RunWith(RobolectricTestRunner::class)
class SidebarTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    @Test
    fun theDrawerListsTheShopsCategoriesAndACategoryOpensItsProducts() {
        val main = AppRun.home()
        AppRun.find(main.window.decorView, DrawerLayout::class.java)!!.openDrawer(Gravity.START, false)
        val list = main.supportFragmentManager.fragments.filterIsInstance<SidebarView>().single().getBinding().sidebarRecyclerView
        val rows = { (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); texts(list) } }
        idleUntil { rows().contains("Kitchen") }

        val shown = rows()
        assertTrue(shown.containsAll(listOf("Categories", "Kitchen", "Home", "Gifts", "Shop links", "About the shop")))
        // Gifts has no sub-categories, so its row opens its products (a parent row opens its children).
        val gifts = (0 until list.adapter!!.itemCount).first { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            texts(list.findViewHolderForAdapterPosition(position)!!.itemView).contains("Gifts")
        }
        list.findViewHolderForAdapterPosition(gifts)!!.itemView.performClick()
        // The page opens once the drawer has closed; its closing slide does not run here, so it
        // is closed at once.
        val drawer = main as com.torlanix.activity.NyBaseDrawerActivity
        drawer.drawerLayout.closeDrawer(drawer.drawerView, false)
        idleUntil { texts(main).contains(AppRun.server.state().product(301)["title"]) }

        assertTrue(main.supportFragmentManager.fragments.any { it is SalePageListFragment })
        assertTrue(texts(main).contains(AppRun.server.state().product(301)["title"]))
    }
}
