package com.torlanix

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import shopserver.ShopServer

/**
 * The start path as a user starts the app: NyApp, then the launch screen, which checks the shop
 * against the stand-in server and hands on to the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    companion object {
        lateinit var server: ShopServer

        /** One stand-in for the class, started before the app so that its clients point at it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ShopServer.start()
            System.setProperty("app.server.host", server.host())
        }
    }

    /**
     * Launches the launch screen on a host without Google Play services: binding to its
     * advertising-id service fails, as on such a phone (the Facebook SDK's lookups wait for it).
     */
    private fun launch(status: String = "online"): WelcomePageActivity {
        server.state().setShopField("status", status)
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        return Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
    }

    /** Runs the main looper while the app's background calls finish, until [done] or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun appStartsAndReachesTheHomeScreen() {
        val welcome = launch()
        val started = mutableListOf<Intent>()
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).isNotEmpty() }

        assertTrue(welcome.isFinishing)
        assertTrue(server.received().any { it.operationName == "appState" })
        val next = started.single { it.component!!.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil { (cmsView(main)?.recyclerView?.adapter?.itemCount ?: 0) > 0 }

        assertNotNull(main.findViewById<View>(app.dispatch.IdRes2.bottom_navigation_view))
        assertTrue(server.received().any { it.operationName == "android_getSidebar" })
        // The home tab shows the stand-in's home page: its "Best sellers" module opens with product 101.
        val cms = cmsView(main)!!.recyclerView
        val shown = (0 until cms.adapter!!.itemCount).flatMap { position ->
            cms.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            texts(cms)
        }
        assertTrue(shown.contains("Best sellers"))
        assertTrue(shown.contains(server.state().product(101)["title"]))
    }

    private fun cmsView(view: View): app.cms.data.CmsView? = when (view) {
        is app.cms.data.CmsView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { cmsView(view.getChildAt(it)) }
        else -> null
    }

    private fun cmsView(activity: MainActivity): app.cms.data.CmsView? = cmsView(activity.window.decorView)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aShopThatIsNotOnlineStopsAtItsDialog() {
        val welcome = launch("closed")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(server.state().shop()["offlineMessage"], dialog.message.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun withNoNetworkTheOfflinePageShows() {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val welcome = launch()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(welcome.findViewById<View>(app.dispatch.ViewIds.offline_view))
        assertNull(shadowOf(welcome).nextStartedActivity)
    }
}
