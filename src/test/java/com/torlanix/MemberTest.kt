/*
 * Exercises the home screen's member tab and the drawer pages reached from it, under Robolectric
 * with the shared AppRun test server. Most tests log the data set's member in through the login
 * page and then open the home screen from the same started app. From there they tap into pages and
 * follow each newly started activity with AppRun.follow. Small view helpers find a TextView by
 * exact text, climb to its list row, and fetch the member fragment. Tests that add to or change
 * the server's state remove the change again, and leaveScreens runs after each test.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.cms.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.ui.MemberCardView
import org.robolectric.shadows.ShadowDialog
import com.torlanix.sidebar.newsidebar.SideBarAdapter
import com.torlanix.sidebar.newsidebar.SidebarView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginSimpleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sidebar.CategorySidebarItem

/** The member tab of the home screen's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class MemberTest {

    /**
     * Runs after every test so screens opened by one test do not linger into the next.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The first read of the server property happens here, before any test.
            AppRun.server
        }
    }

    /**
     * A getter, so each use reads AppRun.server again.
     */
    private val server get() = AppRun.server

    /** Starts the app, logs the data set's member in on the login page it opens, and opens the home screen. */
    private fun memberHome(): MainActivity {
        // The login page and the home screen are both opened from the same started app, so the
        // home screen starts with the session the login made.
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        return AppRun.open(started, MainActivity::class.java)
    }

    /**
     * Depth-first search for the first TextView whose whole text equals [text]. Partial matches do
     * not count, and null means there is no such view under [view].
     */
    private fun textView(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** The list row that holds [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /**
     * Null when the member fragment is not attached, as for a guest.
     */
    private fun memberPage(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV2>().firstOrNull()

    @Test
    fun theMemberTabShowsTheMembersCard() {
        val main = memberHome()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        // The name shows only after the member data arrives, so the wait is on it rather than on
        // the fragment.
        idleUntil { memberPage(main)?.view?.let { texts(it).contains("Amy Chen") } == true }

        // The card shows the member's name, CRM tier and its end, and the point balance.
        val shown = texts(memberPage(main)!!.requireView())
        assertTrue(shown.containsAll(listOf("Amy Chen", "Gold", "Valid until 2027/06/30", "1,250")))
    }

    @Test
    fun theInviteCodePageShowsTheMembersCodeAndInvitedFriends() {
        val main = memberHome()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        // The member card's invite entry, there as the shop runs member-get-member codes.
        idleUntil { memberPage(main)?.view?.let { textView(it, "Invite friends") } != null }
        textView(memberPage(main)!!.requireView(), "Invite friends")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val invite = main.supportFragmentManager.fragments.filterIsInstance<InviteCodeFragment>().single().requireView()
        // The invite code comes from the server, so the page is awaited after opening.
        idleUntil { texts(invite).contains("AMY2026") }
        assertTrue(texts(invite).containsAll(listOf("AMY2026", "Your friend places a first order within 30 days.")))

        invite.findViewById<View>(app.dispatch.IdRes2.invite_code_go_to_history)!!.performClick()
        val history = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(history).any { it.startsWith("Cara Wu") } }
        // Cara is still in progress; Ben, who has done the mission, is on the finished page.
        assertTrue(texts(history).contains("Cara Wu (0955333444)"))
        val pager = history.findViewById<androidx.viewpager2.widget.ViewPager2>(app.dispatch.IdRes2.invite_code_record_view_pager)!!
        // Page 1 is the finished list; false skips the animation so the switch takes effect on the
        // next idle.
        pager.setCurrentItem(1, false)
        idleUntil { texts(history).any { it.startsWith("Ben Lin") } }
        assertTrue(texts(history).contains("Ben Lin (0933111222)"))
    }

    @Test
    fun theDashboardShowsTheMembersSpendingAndOrdersAndOpensTheirMessages() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        // The member's orders: two paid (to ship), one shipped, one arrived, one unpaid (none of the three).
        val orders = listOf("Paid", "Paid", "Shipped", "Arrived", "Unpaid").mapIndexed { i, status ->
            mutableMapOf<String, Any?>("code" to "TG80000$i", "member" to server.state().loggedIn()!!["id"], "status" to status, "total" to 100) }
        server.state().orders().addAll(orders)
        // The orders are removed once the dashboard has loaded, or when the wait fails, so later
        // tests see the original order list.
        val main = try {
            AppRun.open(started, MainActivity::class.java).also { main ->
                main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
                // The member page's root is a RecyclerView; two items mean the dashboard has been
                // added below the card.
                idleUntil { (memberPage(main)?.view as RecyclerView?)?.adapter?.itemCount == 2 }
            }
        } finally {
            server.state().orders().removeAll(orders)
        }
        (memberPage(main)!!.requireView() as RecyclerView).scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(memberPage(main)!!.requireView()).containsAll(listOf("Gold tier spending", "Updated 2026/12/13 06:00")))
        val status = listOf(app.dispatch.IdRes2.brivanor_dashboard_order_status_wait_for_shipping, app.dispatch.IdRes2.brivanor_dashboard_order_status_shipping,
            app.dispatch.IdRes2.brivanor_dashboard_order_status_delivery).map { texts(memberPage(main)!!.requireView().findViewById<View>(it)) }
        // Worked from the orders above: two Paid give 2 to ship, one Shipped gives 1, one Arrived
        // gives 1, and Unpaid counts in none.
        assertTrue(status == listOf(listOf("2", "To ship"), listOf("1", "Shipped"), listOf("1", "Arrived")))

        textView(memberPage(main)!!.requireView(), "Messages")!!.performClick()
        val notices = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(notices).contains("Your Gold card gift") }
        // Only the member's own message is in their tab, not another member's; a tap opens its page.
        assertTrue(!texts(notices).contains("Welcome back"))
        (textView(notices.window.decorView, "Your Gold card gift")!!.parent as View).performClick()
        val page = AppRun.follow(notices, PromoteActivity::class.java)
        idleUntil { texts(page).contains("Winter kitchen sale") }
        assertTrue(texts(page).contains("Winter kitchen sale"))
    }

    /** Opens the drawer of [main] and taps its row [item]. */
    private fun tapDrawer(main: MainActivity, item: String) {
        // false opens the drawer without animation so its list is laid out at once.
        AppRun.find(main.window.decorView, DrawerLayout::class.java)!!.openDrawer(Gravity.START, false)
        val list = main.supportFragmentManager.fragments.filterIsInstance<SidebarView>().single().getBinding().sidebarRecyclerView
        // The fixed rows show at once; the shop's categories go in among them when they arrive.
        idleUntil { (list.adapter as SideBarAdapter).items.orEmpty().any { it is CategorySidebarItem } }
        // Scrolls to each position in turn and idles so that row is bound, then searches the list.
        // The first match is tapped through its row, and firstNotNullOf fails the test when no row
        // has the text.
        rowOf((0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); textView(list, item) }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closed without animation so the drawer does not cover the screen the tap opened.
        main.drawerLayout.closeDrawer(main.drawerView, false)
    }

    /** The page that the drawer's row [item] of [main] opens. */
    private fun drawerPage(main: MainActivity, item: String): ContentFragmentHolderActivity =
        tapDrawer(main, item).let { AppRun.follow(main, ContentFragmentHolderActivity::class.java) }

    @Test
    fun switchingTheCurrencyChangesThePricesShown() {
        val page = drawerPage(AppRun.home(), "Currency")
        idleUntil { textView(page.window.decorView, "USD US Dollar") != null }
        textView(page.window.decorView, "USD US Dollar")!!.performClick()
        // The home screen starts again; the gift card of NT$1,000 now costs US$31 at the shop's rate.
        val home = AppRun.follow(page, MainActivity::class.java)
        tapDrawer(home, "Gifts")
        // The escaped dollar sign is a literal, not a string template.
        idleUntil { "\$31" in texts(home) }

        assertTrue(texts(home).containsAll(listOf("Gift Card 1000", "\$31")))
    }

    @Test
    fun aRewardLinkListsTheGiftsAndAGiftShowsItsBarcode() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        // The member opens the store's reward point link (its QR code) in the app.
        val application = RuntimeEnvironment.getApplication()
        // The link carries the app's company id and a reward location, so it takes the same route
        // a scanned code would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${server.host()}/ref/${AppConfig.companyId}/locationrewardpoint/71"))
        // setup takes the welcome activity through create, start and resume, with the link as its
        // intent.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, link.setClass(application, WelcomePageActivity::class.java)).setup().get()
        val next = mutableListOf<Intent>()
        // generateSequence drains every started intent into next until nextStartedActivity returns
        // null. The wait ends once at least one intent was started.
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(next).isNotEmpty() }
        // The collected intents are passed to AppRun.open for the home screen, whose follow then
        // reaches the reward page.
        val reward = AppRun.follow(AppRun.open(next, MainActivity::class.java), ContentFragmentHolderActivity::class.java)
        idleUntil { textView(reward.window.decorView, "Maple tote bag") != null }
        // Its 6 points buy the 5-point tote bag; the 12-point trivet is out of reach.
        assertTrue(texts(reward).containsAll(listOf("Winter stamp rally", "Maple tote bag", "5 points", "Cast iron trivet", "12 points")))

        rowOf(textView(reward.window.decorView, "Maple tote bag")!!).performClick()
        val gift = AppRun.follow(reward, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(gift).containsAll(listOf("RW7101", "M5001")) }

        // The gift's code drawn as a barcode, above the member's code for the counter.
        assertTrue(gift.findViewById<View>(app.dispatch.IdRes2.reward_barcodeimg)!!.let { it.isShown && it.background != null })
        assertTrue(texts(gift).containsAll(listOf("Maple tote bag", "RW7101", "M5001")))
    }

    @Test
    fun theSettingsSwitchOfOrderNotificationsIsKept() {
        val main = AppRun.home()
        val settings = drawerPage(main, "Settings")
        idleUntil { texts(settings).contains("Order updates") }
        // The server's stored switch, or true when none is stored yet, is the value the screen
        // should show first.
        val kept = server.state().pushSwitches["TelriNex"] ?: true
        // The switch shows the device's setting once the server's answer is in.
        val row = { rowOf(textView(settings.window.decorView, "Order updates")!!) }
        idleUntil { AppRun.find(row(), CompoundButton::class.java)!!.isChecked == kept }
        row().performClick()
        // Tapping the row flips the switch, so the server must then hold the opposite value.
        idleUntil { server.state().pushSwitches["TelriNex"] == !kept }

        assertTrue(server.state().pushSwitches["TelriNex"] == !kept)
    }

    @Test
    fun theCardsPointsOpenTheirHistory() {
        val main = memberHome()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        // isShown also requires every ancestor to be visible, so this waits until the points view
        // is on screen.
        idleUntil { memberPage(main)?.view?.findViewById<View>(app.dispatch.IdRes2.membercard_loyalty_point_view)?.isShown == true }
        memberPage(main)!!.requireView().findViewById<View>(app.dispatch.IdRes2.membercard_loyalty_point_view)!!.performClick()
        val points = AppRun.follow(main, MemberLoyaltyPointActivity::class.java)
        idleUntil { texts(points).any { it.contains("Order reward") } }

        // Newest first: the gift exchange took 200 points, the order gave 450, the birthday 1,000.
        val rows = texts(points).filter { it.contains("  ") }
        // Index 0 is the newest entry and index 2 the oldest.
        assertTrue(rows.size == 3 && rows[0].contains("Points used  -200") && rows[2].contains("Birthday gift  1000"))
    }

    @Test
    fun theDashboardsCouponsEntryOpensTheMembersCoupons() {
        val main = memberHome()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        idleUntil { (memberPage(main)?.view as RecyclerView?)?.adapter?.itemCount == 2 }
        (memberPage(main)!!.requireView() as RecyclerView).scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        memberPage(main)!!.requireView().findViewById<View>(app.dispatch.IdRes2.brivanor_dashboard_cytero_title)!!.performClick()
        val coupons = AppRun.follow(main, CouponMainActivity::class.java)
        val tabs = AppRun.find(coupons.window.decorView, TabLayout::class.java)!!
        // The coupons screen settles on tab 1 for this entry, so the wait is on the selected
        // position.
        idleUntil { tabs.selectedTabPosition == 1 }

        assertEquals("My coupons", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    @Test
    fun theMemberCardShowsTheMembersBarcode() {
        val main = memberHome()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        val card = { memberPage(main)?.view?.let { AppRun.find(it, MemberCardView::class.java) } }
        idleUntil { card()?.barcodeView?.isShown == true }
        card()!!.performClick()
        // The card's tap shows a dialog, which getLatestDialog returns as the most recent one.
        val dialog = ShadowDialog.getLatestDialog()
        val image = dialog.findViewById<android.widget.ImageView>(app.dispatch.IdRes2.bar_code_image)
        // The barcode image is filled after the dialog shows, so the wait is on its drawable.
        idleUntil { image.drawable != null }

        // The card's code, drawn in the card's format, with the button that closes it.
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Close", "2900050011234")))
        assertTrue(image.drawable != null)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theSettingsRefereeListsTheStoresAndAStoresStaffAndKeepsThePick() {
        // The member lets the app know the phone's position, which orders the stores.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val settings = drawerPage(memberHome(), "Settings")
        idleUntil { textView(settings.window.decorView, "Referee") != null }
        rowOf(textView(settings.window.decorView, "Referee")!!).performClick()
        // The stores take the settings page's place.
        idleUntil { AppRun.find(settings.window.decorView, android.widget.ListView::class.java)?.let { "Maple Street Xinyi" in texts(it) } == true }
        val list = AppRun.find(settings.window.decorView, android.widget.ListView::class.java)!!
        // first fails the test if no laid-out row holds the store.
        val xinyi = (0 until list.childCount).first { texts(list.getChildAt(it)).contains("Maple Street Xinyi") }
        // performItemClick calls the list's item click listener as a tap on that row would.
        list.performItemClick(list.getChildAt(xinyi), xinyi, 0)
        val staff = AppRun.follow(settings, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(staff).contains("Mei Lin") }

        assertFalse(texts(staff).contains("Tom Chang"))
        val people = AppRun.find(staff.window.decorView, android.widget.ListView::class.java)!!
        people.performItemClick(people.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { staff.isFinishing }

        // The id may come back as Int or Long, so it is read as a Number and compared as a Long.
        assertEquals(31L, (server.state().loggedIn()["referee"] as Number).toLong())
        // Removes the pick so later tests start with no referee.
        server.state().loggedIn().remove("referee")
    }

    @Test
    fun aGuestTappingTheMemberTabGetsTheLoginEntryNotTheMemberPage() {
        val main = AppRun.home()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        // No server reply is awaited, because a guest's tab shows the login entry straight away.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.supportFragmentManager.fragments.any { it is LoginSimpleFragment })
        // The member fragment must not be attached for a guest.
        assertTrue(memberPage(main) == null)
    }
}
