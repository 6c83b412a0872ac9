/*
 * Drives the info module, the staff board and the fan page tab through a running app against the
 * test server. Most tests either open the home screen and reach a tab through its fragments, or
 * send a shop link through the app's router with the private open helper. The tests then wait with
 * idleUntil until the expected texts show. Module and host choices are passed as app.config system
 * properties, which clearSettings removes after each test so that no test sees another's settings.
 */
package com.torlanix

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.model.InfoModuleItem
import app.modules.ModuleHolder
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.fanpage.FanPageLargePicActivity
import com.torlanix.ixrorix.IxroRixItemView
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.staffboarddetail.ui.SingleItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Articles, videos and albums: the info tab lists the shop's articles, albums and videos, and an
 * article opens its page with the products it links; shop links open a video's or an album's
 * page and the album list; a missing article says so. The staff board lists the staff's looks,
 * filters them, and a look shows its products, which open the product page. The fan page tab
 * lists the page's posts (those with a status type) and a photo post opens its pictures.
 */
@RunWith(RobolectricTestRunner::class)
class InfoTest {

    /**
     * Closes whatever screens the test left open, through AppRun.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Reads AppRun.server once before any of the class's tests, so obtaining it does not
            // happen inside the first test.
            AppRun.server
        }
    }

    /**
     * A getter, not a stored field: each use reads AppRun.server afresh.
     */
    private val server get() = AppRun.server

    @After
    fun clearSettings() {
        System.clearProperty("app.config.shopModules")
        System.clearProperty("app.config.alternateHost")
        System.clearProperty("app.config.feature.FacebookPage")
        System.clearProperty("app.config.feature.FacebookPage.id")
    }

    /** Opens [link] on the shop's site from [main] with the app's router, as a tapped link is, and gives the page it starts. */
    private fun open(main: Activity, link: String): Activity {
        // Sets the alternate host to the same host the link below is built on. The property is
        // cleared again by clearSettings.
        System.setProperty("app.config.alternateHost", "shop.example")
        // The router must resolve the URL, or the !! throws. navigate is then expected to start
        // exactly one activity from main.
        ModuleHolder.instance!!.resolveUrl("https://shop.example$link")!!.navigate(main)
        val started = shadowOf(main).nextStartedActivity
        // An explicit intent names its class directly. An implicit one is resolved through the
        // package manager to the activity that would receive it.
        val type = started.component?.className ?: main.packageManager.resolveActivity(started, 0)!!.activityInfo.name
        // Builds the resolved activity with the started intent and runs it through its setup
        // lifecycle, so the caller gets a live page.
        return Robolectric.buildActivity(Class.forName(type).asSubclass(Activity::class.java), started).setup().get()
    }

    @Test
    fun theInfoTabListsTheShopsArticlesAlbumsAndVideosAndOpensAnArticle() {
        // Limits the shop's modules to Home and InfoModule, so the info tab exists.
        System.setProperty("app.config.shopModules", "Home,InfoModule")
        val main = home()
        // The info fragment sits inside a child fragment manager of a top-level fragment, so every
        // top-level fragment's children are searched. The lambda is re-run on every check, because
        // the tab appears later.
        val tab = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<InfoModuleRecommendFragment>().firstOrNull() }
        // The home screen's tabs are made when the shop's introduction arrives.
        idleUntil { tab()?.adapter?.itemCount == 3 }
        // The expected titles are in the adapter's own order, so a change in ordering fails this
        // test.
        assertEquals(listOf("How to season a cast iron skillet", "Our new Xinyi store", "Three quick weeknight pans"),
            tab()!!.adapter.items.map { (it as InfoModuleItem).title })

        // Only children the RecyclerView has laid out are searched, and the article's row must be
        // among them.
        val list = find(tab()!!.requireView(), RecyclerView::class.java)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("How to season a cast iron skillet") }.performClick()
        val page = follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(page).contains("Cast Iron Skillet 26 cm") }
        assertTrue(texts(page).containsAll(listOf("How to season a cast iron skillet", "2026-11-02", "Articles")))
        // Checks that the page came from a GetArticleDetail request for article 801, the one
        // tapped.
        assertTrue(server.received().any { it.path == "/webapi/InfoModule/GetArticleDetail" && it.query.contains("articleId=801") })
    }

    @Test
    fun backOnTheHomeTabTheInfoTabsScreenNameIsNotKept() {
        System.setProperty("app.config.shopModules", "Home,InfoModule")
        val main = home()
        // The pager is looked up inside the first ShopMainFragmentV2 among main's top-level
        // fragments.
        val shopMain = main.supportFragmentManager.fragments.filterIsInstance<com.torlanix.shopapp.ShopMainFragmentV2>().first()
        val pager = find(shopMain.requireView(), androidx.viewpager.widget.ViewPager::class.java)!!
        // Two pages are expected, one for each module in shopModules.
        idleUntil { pager.adapter?.count == 2 }
        val tracker = app.rx.AnalyticsTracker.getTracker()
        pager.currentItem = 1
        // Waits for the tracker to report the info tab's screen name before switching back.
        // Otherwise the final check could pass before the name was ever set.
        idleUntil { tracker.screenName == "Screen name shop main tab infomodule" }
        pager.currentItem = 0
        // Runs the main looper's pending work, so whatever the switch back posts is done before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(tracker.screenName != "Screen name shop main tab infomodule")
    }

    @Test
    fun shopLinksOpenAVideoAnAlbumAndTheAlbumList() {
        val main = home()
        // Each link is opened from the same home screen, and each is paired with texts its page
        // must show.
        for ((link, shown) in listOf(
            "/video/detail/802" to listOf("Three quick weeknight pans", "Stainless Saucepan 18 cm"),
            "/album/detail/803" to listOf("Our new Xinyi store", "Photos from the opening day.", "Stoneware Dinner Plate Set", "Ceramic Mug 350 ml"),
            "/infomodulelist/albumlist" to listOf("Albums", "Our new Xinyi store"))) {
            val page = open(main, link)
            idleUntil { texts(page).containsAll(shown) }
            // The link is the assertion's message, so a failure names the page that lacked its
            // texts.
            assertTrue(link, texts(page).containsAll(shown))
        }
    }

    @Test
    fun aMissingArticleSaysSo() {
        // Article 999 is not on the server, so the app shows a toast instead of a page.
        open(home(), "/article/detail/999")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This article does not exist.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theStaffBoardListsFiltersAndOpensALookWithItsProducts() {
        val main = home()
        val list = open(main, "/catalog/collectionlist")
        idleUntil { texts(list).contains("Tom at Da'an") }
        assertTrue(texts(list).containsAll(listOf("Staff picks", "3 looks", "Mei at Xinyi")))

        // findViewsWithText matches a case-insensitive substring of each view's text. The first
        // match in view-tree order is clicked, so a longer text containing "All" or "161-170 cm"
        // earlier in the tree would be clicked instead.
        fun tap(text: String) = ArrayList<View>().also { list.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        tap("All")
        tap("161-170 cm")
        // After the height filter, the Xinyi look drops out and the count text falls from 3 looks
        // to 1.
        idleUntil { !texts(list).contains("Mei at Xinyi") }
        assertTrue(texts(list).containsAll(listOf("1 looks", "Tom at Da'an")))

        // Opens the first look card found in the tree.
        find(list.window.decorView, IxroRixItemView::class.java)!!.performClick()
        val look = follow(list, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(look).contains("Ceramic Mug 350 ml") }
        assertTrue(texts(look).containsAll(listOf("Coffee corner", "Mugs for every morning.")))
        find(look.window.decorView, SingleItemView::class.java)!!.performClick()
        // Tapping a product is checked only by the class of the intent it starts; the product page
        // itself is not built.
        assertEquals("com.torlanix.product.ProductPageActivity", shadowOf(look).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFanPageTabListsThePagesPostsAndOpensAPostsPictures() {
        System.setProperty("app.config.shopModules", "Home,FacebookPage")
        // The page id maplestreetshop below is what the fan page tab uses. The photo URL at the
        // end contains the same id.
        System.setProperty("app.config.feature.FacebookPage", "false")
        System.setProperty("app.config.feature.FacebookPage.id", "maplestreetshop")
        val main = home()
        // single() requires exactly one FanPageFragment among the child fragments each time the
        // lambda runs.
        val page = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FanPageFragment>().single() }
        idleUntil { texts(main).contains("FacebookPage") }
        (ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "FacebookPage", View.FIND_VIEWS_WITH_TEXT) }.first().parent as View).performClick()
        idleUntil { page().fbDataList?.isNotEmpty() == true }
        // Only the posts that have a status type are listed, in this order.
        assertEquals(listOf("Our winter window is up!", "How to season a cast iron skillet"), page().fbDataList!!.map { it.message })

        // The photo post's link; exactly one view must show it.
        val photos = "https://www.facebook.com/maplestreetshop/photos/501"
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, photos, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val pictures = follow(main, FanPageLargePicActivity::class.java)
        // Waits for the picture counter to read 1/2.
        idleUntil { texts(pictures).contains("1/2") }
        assertTrue(texts(pictures).contains("1/2"))
    }
}
