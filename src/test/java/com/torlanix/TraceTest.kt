/*
 * Robolectric tests of the bottom bar's trace tab: its favourites, browsing-history and
 * restock-alert pages. Most tests log a member in with memberHome, act on a product page, then
 * open the tab with traceTab and find its pages as child fragments through pages. They wait with
 * showsUntil, which lets frames pass so that lists lay out, and they check both the shown texts
 * and the requests the shared server recorded. One test changes the server's member and
 * subscriptions and restores them in a finally block, so the other tests see them unchanged.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.tabs.TabLayout
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.sku.SkuButton
import com.torlanix.trace.DorbeLixListFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import deliverynotice.BackInStockAdapter
import dorbelix.SwipeToDeleteCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R
import java.time.Duration

/** The bottom bar's Favourites (trace) tab: favourites, browsing history and restock alerts. */
@RunWith(RobolectricTestRunner::class)
class TraceTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // AppRun.server is read only so that its first access happens once, before any test of
            // the class runs.
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    @Test
    fun aProductFavouritedOnItsPageIsListedViewedAndSwipedAway() {
        // A logged-in member is needed, because the favourite and the restock alert are both sent
        // to the server for that member.
        val main = memberHome()
        // The title is read from the server's product 101, so the checks match whatever the server
        // holds.
        val title = server.state().product(101)["title"] as String
        val page = openProductPage(main, title)
        page.findViewById<View>(R.id.viewholder_product_pager_FavoritePopBox)!!.performClick()
        // Waits for the insert request, so the favourite exists before the trace tab asks for it.
        idleUntil { server.received().any { it.path == "/webapi/Favorite/InsertFavorite" } }
        // Closes the product page so that the trace tab opens from the home screen.
        page.finish()

        val trace = traceTab(main)
        showsUntil { texts(trace).containsAll(listOf("Favourites (1)", title)) }
        assertTrue(texts(trace).containsAll(listOf("Favourites (1)", title)))
        // A swipe on the row removes it at the stand-in, and the count follows.
        val favourites = pages(trace).filterIsInstance<DorbeLixListFragment>().single()
        // Calls the swipe callback directly with the first row, in place of a drag gesture, so the
        // delete runs without touch events.
        SwipeToDeleteCallback(favourites.mAdapter).onSwiped(favourites.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        showsUntil { "Favourites (0)" in texts(trace) }
        // single() also fails if the swipe sent the delete request twice.
        assertTrue(server.received().single { it.path == "/webapi/Favorite/DeleteFavorite" }.body.contains("salePageId=101"))
        assertFalse(title in texts(trace))
        // The browsing history lists the product viewed.
        find(trace.window.decorView, TabLayout::class.java)!!.getTabAt(1)!!.select()
        showsUntil { title in texts(trace) }
        assertTrue(title in texts(trace))
    }

    /** Opens product 202's SKU sheet from [main] and picks its sold-out option. */
    private fun soldOutOptionSheet(main: MainActivity): Pair<ProductPageActivity, View> {
        // Opens product 202 straight from the navigator rather than from a home screen card.
        app.nav.AppNavigator.startProductPage(main, 202)
        val page = follow(main, ProductPageActivity::class.java)
        idleUntil { "Rattan Pendant Shade" in texts(page) }
        // The recycler binds only rows on screen, so positions are scrolled to one at a time, with
        // the looper idled each time, until the SKU row has been bound.
        val rows = find(page.window.decorView, ProductRecyclerView::class.java)!!
        (0 until rows.adapter!!.itemCount).first { rows.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); rows.findViewById<View>(R.id.viewholder_product_sku_text) != null }
        (rows.findViewById<View>(R.id.viewholder_product_sku_text)!!.parent as View).performClick()
        // The sheet's fragment may exist before its view shows the options, so the wait is on the
        // "Large" text inside its view.
        idleUntil { page.supportFragmentManager.findFragmentByTag("TagSKU")?.view?.let { "Large" in texts(it) } == true }
        val sheet = page.supportFragmentManager.findFragmentByTag("TagSKU")!!.requireView()
        skuButtons(sheet).single { it.text == "Large" }.performClick()
        return page to sheet
    }

    @Test
    fun aRestockAlertOnASoldOutOptionIsListedAndCancelled() {
        val main = memberHome()
        val (page, sheet) = soldOutOptionSheet(main)
        // The sold-out option can't be added: its button offers the restock alert instead.
        assertTrue("Notify me when back in stock" in texts(sheet))
        // On a sold-out option the confirm button sets the restock alert instead of adding the
        // option.
        sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn)!!.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Restock alert set" }
        // No request body names saleProductSKUId=2022, so the sold-out option was sent nowhere as
        // a purchase.
        assertFalse(server.received().any { it.body.contains("saleProductSKUId=2022") })
        page.finish()

        val trace = traceTab(main)
        // Tab 2 is the restock alert list.
        find(trace.window.decorView, TabLayout::class.java)!!.getTabAt(2)!!.select()
        val shown = listOf("Restock alerts (1)", "Rattan Pendant Shade", "Large")
        showsUntil { texts(trace).containsAll(shown) }
        assertTrue(texts(trace).containsAll(shown))
        // The alert page is one of the tab's child fragments, and single() requires exactly one.
        val alerts = pages(trace).filterIsInstance<BackInStockFragment>().single()
        (alerts.binding!!.recyclerView.adapter as BackInStockAdapter).cancelRestock(1)
        showsUntil { "Restock alerts (0)" in texts(trace) }
        // Exactly one cancel operation must be sent, and it must name SKU 2022 as its skuId.
        assertTrue(server.received().single { it.operationName == "android_backInStockListCancel" }.body.contains("\"skuId\":\"2022\""))
        assertFalse("Rattan Pendant Shade" in texts(trace))
    }

    @Test
    fun aMemberWithoutAStoredEmailGivesOneForARestockAlert() {
        val main = memberHome()
        // The member record in the server's state is changed in place, so whatever the app sends
        // next is checked against it.
        val member = server.state().loggedIn()!!
        // The member loses the email here, so the alert has to ask for one; the finally block puts
        // it back for the other tests.
        val email = member.remove("email")
        try {
            val (page, sheet) = soldOutOptionSheet(main)
            sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn)!!.performClick()
            // The fragment is looked up again on each call, because it does not exist until the
            // confirm tap has been handled.
            val dialog = { page.supportFragmentManager.findFragmentByTag("BackInStock") as BackInStockAlertDialogFragment? }
            idleUntil { dialog()?.dialog?.isShowing == true }
            find(dialog()!!.dialog!!.window!!.decorView, EditText::class.java)!!.setText("amy.new@example.com")
            (dialog()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "We will tell you when it is back in stock" }

            // The email typed is kept as the member's, and the option's alert is set.
            assertEquals("amy.new@example.com", member["email"])
            // The alert is checked in the server's state rather than in the shown texts.
            assertTrue(2022L in server.state().restockSubscriptions())
        } finally {
            member["email"] = email
            // Drops the subscription this test made, so the other tests start without an alert on
            // 2022.
            server.state().restockSubscriptions().remove(2022L)
        }
    }

    @Test
    fun aNewInstallsBrowsingHistoryIsEmpty() {
        // No login happens here, so the history of a new install is empty.
        val trace = traceTab(AppRun.home())
        find(trace.window.decorView, TabLayout::class.java)!!.getTabAt(1)!!.select()
        showsUntil { "You have not viewed any products yet" in texts(trace) }
        assertTrue("You have not viewed any products yet" in texts(trace))
    }

    @Test
    fun theTabsPagesShowAgainWhenTheMemberComesBackToItFromTheBackStack() {
        val trace = traceTab(AppRun.home())
        // The tab's own fragment, whose pages are replaced and then brought back below.
        val tab = trace.supportFragmentManager.fragments.single { it is com.torlanix.trace.pager.TraceListTabFragment }
        showsUntil { pages(trace).isNotEmpty() }
        // Replacing the tab's container with an empty fragment on the back stack tears down its
        // view; popping the stack builds it again.
        trace.supportFragmentManager.beginTransaction()
            .replace((tab.requireView().parent as View).id, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        trace.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // The empty-history text can show only if the history page was rebuilt after the pop.
        find(trace.window.decorView, TabLayout::class.java)!!.getTabAt(1)!!.select()
        showsUntil { "You have not viewed any products yet" in texts(trace) }
        assertTrue("You have not viewed any products yet" in texts(trace))
    }

    /** Waits as [idleUntil], letting the screen's frames pass so that lists lay out what they were given. */
    private fun showsUntil(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /**
     * Opens the login screen on top of the started app, logs the member in, then opens the main
     * screen on the same start.
     */
    private fun memberHome(): MainActivity {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        return AppRun.open(started, MainActivity::class.java)
    }

    private fun traceTab(main: MainActivity): ContentFragmentHolderActivity {
        // The bottom bar's trace button starts the holder activity that hosts the tab.
        main.findViewById<View>(app.dispatch.IdRes2.navigation_trace)!!.performClick()
        return follow(main, ContentFragmentHolderActivity::class.java)
    }

    /**
     * The tab's pages are the child fragments of each top-level fragment in the holder.
     */
    private fun pages(trace: ContentFragmentHolderActivity) =
        trace.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /** Taps the product's card on the home screen, as ProductPageTest does; the page it opens. */
    private fun openProductPage(main: MainActivity, title: String): ProductPageActivity {
        // The CmsView is looked up again on each call, because the recycler it holds may change
        // while the home screen loads.
        val cms = { find(main.window.decorView, app.cms.data.CmsView::class.java)?.recyclerView }
        idleUntil { (cms()?.adapter?.itemCount ?: 0) > 0 }
        // Each position is scrolled to and laid out before its cards are searched; firstNotNullOf
        // throws if no card shows the title.
        val card = (0 until cms()!!.adapter!!.itemCount).firstNotNullOf { position ->
            cms()!!.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            all(cms()!!, ProductCardComponentView::class.java).firstOrNull { title in texts(it) }
        }
        card.findViewById<View>(R.id.cms_product_card_view)!!.performClick()
        val page = follow(main, ProductPageActivity::class.java)
        idleUntil { title in texts(page) }
        return page
    }

    private fun skuButtons(view: View) = all(view, SkuButton::class.java)

    /**
     * A depth-first search that includes the view itself; once a view matches, its children are
     * not searched.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
