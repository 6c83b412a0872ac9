package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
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

    /** Opens the drawer of [main] and waits for the stand-in's sidebar; gives its list. */
    private fun openDrawer(main: MainActivity): RecyclerView {
        AppRun.find(main.window.decorView, DrawerLayout::class.java)!!.openDrawer(Gravity.START, false)
        val list = main.supportFragmentManager.fragments.filterIsInstance<SidebarView>().single().getBinding().sidebarRecyclerView
        idleUntil { rows(list).contains("Kitchen") }
        return list
    }

    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap {
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        texts(list)
    }

    /** Taps the row that shows [text]. */
    private fun tap(list: RecyclerView, text: String) {
        val position = (0 until list.adapter!!.itemCount).first { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            texts(list.findViewHolderForAdapterPosition(position)!!.itemView).contains(text)
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    /** A page opens once the drawer has closed; its closing slide does not run here, so it closes at once. */
    private fun drawerClosed(main: NyBaseDrawerActivity) = main.drawerLayout.closeDrawer(main.drawerView, false)

    @Test
    fun theDrawerListsTheShopsCategoriesAndACategoryOpensItsProducts() {
        val main = AppRun.home()
        val list = openDrawer(main)

        assertTrue(rows(list).containsAll(listOf("Categories", "Kitchen", "Home", "Gifts", "Shop links", "About the shop")))
        // Gifts has no sub-categories, so its row opens its products (a parent row opens its children).
        tap(list, "Gifts")
        drawerClosed(main)
        idleUntil { texts(main).contains(AppRun.server.state().product(301)["title"]) }

        assertTrue(main.supportFragmentManager.fragments.any { it is SalePageListFragment })
        assertTrue(texts(main).contains(AppRun.server.state().product(301)["title"]))
    }

    @Test
    fun anActivityOfTheDrawerOpensItsPage() {
        val main = AppRun.home()
        val list = openDrawer(main)
        tap(list, "Events")
        tap(list, "Winter kitchen fair")
        drawerClosed(main)
        val page = AppRun.follow(main, ActivityDetailActivity::class.java)
        idleUntil { texts(page).contains("Winter kitchen fair") }

        assertTrue(texts(page).contains("Winter kitchen fair"))
        assertTrue(shadowOf(AppRun.find(page.window.decorView, WebView::class.java)).lastLoadedUrl.endsWith("/activity/page/601"))
    }

    @Test
    fun theNoticesListTheMembersMessagesAndOpenOne() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        openDrawer(main).scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(app.dispatch.IdRes.sidebar_top_area_announce)!!.performClick()
        drawerClosed(main)
        val notices = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(notices).contains("My messages") }
        notices.findViewById<ViewPager>(app.dispatch.IdRes2.notify_viewpager)!!.setCurrentItem(1, false)
        idleUntil { texts(notices).contains("Your Gold card gift") }

        // Only this member's message is in their tab, not another member's.
        assertTrue(!texts(notices).contains("Welcome back"))
        (shown(notices.window.decorView, "Your Gold card gift")!!.parent as View).performClick()
        val page = AppRun.follow(notices, PromoteActivity::class.java)
        idleUntil { texts(page).contains("Winter kitchen sale") }
        assertTrue(texts(page).contains("Winter kitchen sale"))
    }

    @Test
    fun theSettingsSwitchOfOrderNotificationsIsKept() {
        val main = AppRun.home()
        tap(openDrawer(main), "Settings")
        drawerClosed(main)
        val settings = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(settings).contains("Order updates") }
        val kept = AppRun.server.state().pushSwitches["TelriNex"] ?: true
        var row = shown(settings.window.decorView, "Order updates")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idleUntil { AppRun.server.state().pushSwitches["TelriNex"] == !kept }

        assertTrue(AppRun.server.state().pushSwitches["TelriNex"] == !kept)
    }
}
