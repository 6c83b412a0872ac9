/*
 * Covers the launch screen's outcomes: a normal start that reaches the main activity and its home
 * page, a closed shop that stops at its message dialog, and no network showing the offline view. A
 * fourth test has a member update past a forced-logout version and be signed out. Robolectric only
 * records the activity the launch screen starts, so the test takes that intent from the queue and
 * builds the main activity by hand. The forced-logout test changes the stored last version name
 * and puts it back to null in finally.
 */
package com.torlanix

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.torlanix.AppRun.find
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.launch
import com.torlanix.AppRun.texts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import announcementdialog.AppVersionPreferences
import app.cms.AppConfig
import app.modules.ModuleRegistry
import com.torlanix.module.login.LoginMainActivity

/**
 * The start path as a user starts the app: NyApp, then the launch screen, which checks the shop
 * against the stand-in server and hands on to the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        /** The stand-in starts before the app, whose clients read their host when it is created. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    @Test
    fun appStartsAndReachesTheHomeScreen() {
        val welcome = launch()
        val started = mutableListOf<Intent>()
        // nextStartedActivity gives null once the queue is empty, which ends the sequence; every
        // started intent is kept in started, and the wait ends once any were started.
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).isNotEmpty() }

        assertTrue(welcome.isFinishing)
        assertTrue(server.received().any { it.operationName == "appState" })
        // single requires exactly one started intent for MainActivity; that intent is reused so
        // the main screen gets its extras.
        val next = started.single { it.component!!.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home page's list has items once its content has loaded.
        idleUntil { (cmsView(main)?.recyclerView?.adapter?.itemCount ?: 0) > 0 }

        assertNotNull(main.findViewById<View>(app.dispatch.IdRes2.bottom_navigation_view))
        assertTrue(server.received().any { it.operationName == "android_getSidebar" })
        // The home tab shows the stand-in's home page: its "Best sellers" module opens with product 101.
        val cms = cmsView(main)!!.recyclerView
        // Each position is scrolled to and the looper drained, and then all on-screen texts are
        // collected, so rows below the fold are read too; duplicates do not matter for contains.
        val shown = (0 until cms.adapter!!.itemCount).flatMap { position ->
            cms.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            texts(cms)
        }
        assertTrue(shown.contains("Best sellers"))
        assertTrue(shown.contains(server.state().product(101)["title"]))
        // The brand bar shows the shop's name once the shop home has it.
        assertTrue(texts(main.window.decorView).contains(server.state().shop()["name"]))
    }

    private fun cmsView(activity: MainActivity) = find(activity.window.decorView, app.cms.data.CmsView::class.java)

    @Test
    fun aShopThatIsNotOnlineStopsAtItsDialog() {
        val welcome = launch("closed")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog's message must equal the shop's offlineMessage from server state.
        assertEquals(server.state().shop()["offlineMessage"], dialog.message.toString())
        // Drains the looper so that any hand-off would already have been queued before checking
        // that none was.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun withNoNetworkTheOfflinePageShows() {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline before the launch screen checks it.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val welcome = launch()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(welcome.findViewById<View>(app.dispatch.ViewIds.offline_view))
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun aMemberUpdatingPastAForcedLogoutVersionIsAskedToSignInAgain() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        // Version 0.9.0 ran last; this 1.0.0 is the shop's forced-logout version.
        val versions = ModuleRegistry.getAppVersionStore() as AppVersionPreferences
        versions.saveLastVersionName("0.9.0")
        try {
            AppRun.open(started, MainActivity::class.java)
            // The last dialog still showing with any text that contains [text]; isShowing skips
            // dialogs already dismissed.
            fun shown(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> text in t } }
            fun ok(text: String) {
                idleUntil { shown(text) != null }
                val ok = ArrayList<View>()
                shown(text)!!.window!!.decorView.findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT)
                // single fails if the dialog has no OK view or more than one.
                ok.single().performClick()
            }
            // The shop's announcement shows first; once the member has read it, the forced logout.
            ok("Holiday opening hours")
            ok("Please sign in again after this update.")
            // The logout runs after the OK tap, so the wait polls the login state.
            idleUntil { !AppConfig.isLoggedIn() }

            assertFalse(AppConfig.isLoggedIn())
        } finally {
            // Clearing the stored version keeps later tests from starting as an update.
            versions.saveLastVersionName(null)
        }
    }
}
