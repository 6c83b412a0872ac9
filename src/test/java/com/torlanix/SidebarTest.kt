package com.torlanix

import android.os.Looper
import android.view.Gravity
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.sidebar.newsidebar.SidebarView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The drawer of the home screen, as a user opens it. */
@RunWith(RobolectricTestRunner::class)
class SidebarTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    /** How many times a drawer has asked the stand-in for the sidebar. */
    private fun sidebarAsked() = AppRun.server.received().count { it.operationName == "android_getSidebar" }

    private val askedBefore = sidebarAsked()

    /**
     * Opens the drawer of [main] and waits for the stand-in's sidebar, which the drawer asks for
     * as it is made and again as it resumes; gives its list.
     */
    private fun openDrawer(main: MainActivity): RecyclerView {
        AppRun.find(main.window.decorView, DrawerLayout::class.java)!!.openDrawer(Gravity.START, false)
        val list = main.supportFragmentManager.fragments.filterIsInstance<SidebarView>().single().getBinding().sidebarRecyclerView
        idleUntil { sidebarAsked() >= askedBefore + 2 && rows(list).contains("Kitchen") }
        return list
    }

    /** The texts of each row of [list], in order. */
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap {
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(it)?.let { row -> texts(row.itemView) }.orEmpty()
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

    /** A page opens once the drawer has closed; its closing slide does not run here, so it closes at once. */
    private fun drawerClosed(main: NyBaseDrawerActivity) = main.drawerLayout.closeDrawer(main.drawerView, false)

    @Test
    fun theDrawerListsTheShopsCategoriesAndACategoryOpensItsProducts() {
        val main = AppRun.home()
        val list = openDrawer(main)

        assertTrue(rows(list).containsAll(listOf("Categories", "Kitchen", "Home", "Gifts", "Shop links", "About the shop")))
        // The second answer adds no second copy of the sections that add rows.
        assertTrue(listOf("What is on", "Categories", "Shop links").all { section -> rows(list).count { it == section } == 1 })
        // Gifts has no sub-categories, so its row opens its products (a parent row opens its children).
        tap(list, "Gifts")
        drawerClosed(main)
        idleUntil { texts(main).contains(AppRun.server.state().product(301)["title"]) }

        assertTrue(main.supportFragmentManager.fragments.any { it is SalePageListFragment })
        assertTrue(texts(main).contains(AppRun.server.state().product(301)["title"]))
    }

    @Test
    fun theQrCodeRowShowsTheShopsQrCode() {
        val main = AppRun.home()
        tap(openDrawer(main), "QR code")
        val dialog = ShadowDialog.getLatestDialog()

        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Share QR code", main.getString(app.dispatch.StringRes2.app_name))))
        assertTrue(dialog.findViewById<android.widget.ImageView>(app.dispatch.IdRes2.share_app_qrcodeview).drawable != null)
    }

    @Test
    fun myRefereeListsTheStoresAndAStoreIsPicked() {
        val main = AppRun.home()
        tap(openDrawer(main), "My referee")
        drawerClosed(main)
        val stores = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        val list = { AppRun.find(stores.window.decorView, android.widget.ListView::class.java) }
        idleUntil { list()?.let { texts(it).contains("Maple Street Da'an") } == true }
        val row = (0 until list()!!.childCount).first { "Maple Street Da'an" in texts(list()!!.getChildAt(it)) }
        list()!!.performItemClick(list()!!.getChildAt(row), row, 0)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(texts(dialog.window!!.decorView).any { it.startsWith("Maple Street Da'an") })
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(stores.isFinishing)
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
}
