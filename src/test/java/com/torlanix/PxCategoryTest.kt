/*
 * Drives a PX-type shop from the home screen to its category page. The test sets the shop-type
 * system property, opens the drawer and taps the Kitchen row and then the All row. It then closes
 * the drawer, waits for the category page, taps the Tableware chip and checks that the list swaps
 * to products 103 and 104 without 101. The property is cleared in a finally block so later tests
 * in the same JVM read the default shop type again.
 */
package com.torlanix

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.sidebar.newsidebar.SidebarView
import config.ShopType
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A PX shop's drawer category opens the PX category page, whose sub-category chips switch its list. */
@RunWith(RobolectricTestRunner::class)
class PxCategoryTest {

    /**
     * Runs after each test so screens left open by one test do not carry over into the next.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Only touches AppRun.server before any test of the class runs; nothing is stored.
            AppRun.server
        }
    }

    /**
     * Titles come from the server's product record, so the assertions follow its data rather than
     * fixed strings.
     */
    private fun title(id: Long) = AppRun.server.state().product(id)["title"]

    /** The text view under [view] that shows [text]. */
    private fun labelled(view: View, text: String): View? = if (view is TextView && view.text == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { labelled(g.getChildAt(it), text) } }

    @Test
    fun aDrawerCategoryOpensThePxCategoryPageAndAChipSwitchesTheList() {
        // Set before home() so the screens built afterwards read PX as the shop type.
        System.setProperty("app.config.shopType", ShopType.PX)
        try {
            val main = AppRun.home()
            // Passing false skips the opening animation, so the drawer is open at once.
            AppRun.find(main.window.decorView, DrawerLayout::class.java)!!.openDrawer(Gravity.START, false)
            val list = main.supportFragmentManager.fragments.filterIsInstance<SidebarView>().single().getBinding().sidebarRecyclerView
            // The rows arrive asynchronously; this waits until the Kitchen row is bound.
            idleUntil { texts(list).contains("Kitchen") }
            // Kitchen is tapped first, and the All row is searched for only after that tap has
            // been processed.
            for (row in listOf("Kitchen", "All")) {
                (0 until list.adapter!!.itemCount).firstNotNullOf {
                    // Each position is scrolled to and the looper drained so that its view holder
                    // is bound; an unbound position would make the !! throw.
                    list.scrollToPosition(it)
                    shadowOf(Looper.getMainLooper()).idle()
                    // The first row whose views show exactly the text is used; firstNotNullOf
                    // throws if no row matches.
                    list.findViewHolderForAdapterPosition(it)!!.itemView.takeIf { v -> labelled(v, row) != null }
                }.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The drawer is closed without animation, and the category page is only checked after
            // that.
            main.drawerLayout.closeDrawer(main.drawerView, false)
            // The page counts as ready once both the Tableware chip and product 101 show.
            idleUntil { texts(main).containsAll(listOf("Tableware", title(101))) }
            val page = main.supportFragmentManager.fragments.filterIsInstance<PxSalePageListMainFragment>().single()

            labelled(page.requireView(), "Tableware")!!.performClick()
            // The wait needs 104 shown and 101 gone, because either one alone could still be a
            // half-updated list.
            idleUntil { texts(page.requireView()).contains(title(104)) && !texts(page.requireView()).contains(title(101)) }
            assertTrue(texts(page.requireView()).containsAll(listOf(title(103), title(104))))
            assertFalse(texts(page.requireView()).contains(title(101)))
        } finally {
            // Cleared even when an assertion fails, so no later test runs as a PX shop.
            System.clearProperty("app.config.shopType")
        }
    }
}
