/*
 * Robolectric tests of the store pages, each starting from the home screen that AppRun gives and
 * reaching the store screens by a shop link. Each test follows the activity the link starts, waits
 * with idleUntil until the expected texts or dialogs appear, and then checks both the shown texts
 * and the requests the shared server recorded. The server is reached once in the class setup and
 * read through AppRun for every test. AppRun.leaveScreens runs after each test.
 */
package com.torlanix

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.modules.ModuleHolder
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import veltero.VelteRo

/**
 * Store locations, opened by the store list link: the shop's stores nearest first from where the
 * phone is; an area chosen in the header's picker narrows them; a store opens its page with its
 * address, hours and phone; a link to a store that is gone offers to try again.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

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

    /**
     * A getter, so each use reads AppRun.server again rather than keeping a copy in the test
     * instance.
     */
    private val server get() = AppRun.server

    /** Store titles on [screen], in list order. */
    private fun stores(screen: Activity) = texts(screen).filter { it.contains("/Maple Street") }

    /** The shown dialog that shows [text]; the home screen's coupon pop-up can show after it. */
    private fun dialogWith(text: String) = ShadowDialog.getShownDialogs().map { it.window!!.decorView }.firstOrNull { texts(it).contains(text) }


    @Test
    fun theStoresShowNearestFirstAnAreaNarrowsThemAndAStoreOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both location permissions and enables GPS so that the app can read the position
        // simulated just below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // Beside Taipei 101: the Xinyi store is nearer than the Da'an one.
            simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 25.0340; longitude = 121.5645 })
        }
        val main = home()
        // The store list link is built on the server's host, so the list loads from the server
        // these tests check.
        VelteRo.for_("https://${server.host()}/storelist/1").navigate(main)
        val list = follow(main, ContentFragmentHolderActivity::class.java)
        // A distance ending in " km" shows only once the position has been applied to the list, so
        // the order checked next is the distance order.
        idleUntil { texts(list).any { it.endsWith(" km") } }

        // With the position in Taipei, the Taichung store is the farthest and comes last; only
        // titles containing "/Maple Street" are kept, so headers and addresses do not shift the
        // order.
        assertEquals(listOf("Taipei/Maple Street Xinyi", "Taipei/Maple Street Da'an", "Taichung/Maple Street Taichung"), stores(list))
        assertTrue(texts(list).containsAll(listOf("Stores near you", "No. 8, Songren Road, Taipei", "02-2720-5678", "2.1 km")))

        // Tapping the list header opens the area picker as a dialog.
        list.findViewById<View>(IdRes2.o2o_newstore_list_header).performClick()
        idleUntil { dialogWith("Taichung") != null }
        // findViewsWithText gathers every view showing "Taichung", and single() fails if the
        // picker shows that text more than once; the tap goes to the text's parent, the row that
        // holds it.
        val taichung = ArrayList<View>().also { dialogWith("Taichung")!!.findViewsWithText(it, "Taichung", View.FIND_VIEWS_WITH_TEXT) }
        (taichung.single().parent as View).performClick()
        // Waits until the list has narrowed to one store.
        idleUntil { stores(list).size == 1 }

        assertEquals(listOf("Taichung/Maple Street Taichung"), stores(list))
        assertEquals("Taichung", list.findViewById<TextView>(IdRes2.o2o_newstore_left_title).text.toString())
        // Checks that the area choice sent the by-city request with storeId=2, not just that the
        // list shrank.
        assertTrue(server.received().any { it.path == "/webapi/LocationV2/GetLocationListByCity" && it.query.contains("storeId=2") })

        // The first row of the list's RecyclerView is the only store left, Taichung.
        find(list.window.decorView, RecyclerView::class.java)!!.getChildAt(0).performClick()
        val page = follow(list, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(page).contains("Maple Street Taichung") }

        assertTrue(texts(page).containsAll(listOf("No. 50, Taiwan Boulevard, Taichung", "04-2322-1111",
            "Business hours", "Weekdays: 10:00-21:00", "Weekends: 09:30-21:30")))
    }

    @Test
    fun aLinkToAStoreThatIsGoneOffersToTryAgain() {
        val main = home()
        // The link goes through ModuleHolder's resolver rather than VelteRo, and names store 499,
        // which the test expects the server to lack.
        ModuleHolder.instance!!.resolveUrl("https://${server.host()}/storedetail/1/499")!!.navigate(main)
        follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { dialogWith("Try again") != null }

        assertTrue(texts(dialogWith("Try again")!!).containsAll(listOf("Could not load the store, please try again", "Back")))
        // The request must carry shopLocationId=499, so the dialog comes from that failed lookup.
        assertTrue(server.received().any { it.path == "/webapi/LocationV2/GetLocationDetail" && it.query.contains("shopLocationId=499") })
    }
}
