/*
 * Robolectric tests of RouteMeta.navigate against the keys registered in
 * RouterAirport.destinations. That map is static and shared, so each test adds what it needs and
 * the After method clears it. Started intents are read and consumed through the activity's shadow.
 */
package veltero

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouterAirport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The router's dispatch rules that every route of the app rests on. The app's Application class
 * is not in the build yet, so these run on a plain Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterServiceTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity with no
     * started intents.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun forgetRoutes() {
        // Without clearing, a key registered by one test would still route in the next.
        RouterAirport.destinations.clear()
    }

    @Test
    fun registeredKeyStartsItsActivityWithTheRouteExtras() {
        RouterAirport.destinations["shop.detail"] = RouteItem("shop.detail", Activity::class.java.name)

        // The extras built in the block must reach the started intent, as the check of shopId 42
        // shows.
        RouteMeta(activity, "shop.detail").withExtras { putInt("shopId", 42) }.navigate(activity)

        // nextStartedActivity removes the intent it returns, so each check sees only what came
        // after the previous one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component?.className)
        assertEquals(42, started.getIntExtra("shopId", 0))
    }

    @Test
    fun unknownWebLinkFallsBackToAViewIntentAndOtherUnknownKeysAreDropped() {
        // This link is not a registered key, so it is expected to fall back to a VIEW intent
        // carrying the link.
        RouteMeta(activity, "https://shop.example/page/1").navigate(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://shop.example/page/1", started.dataString)

        RouteMeta(activity, "no.such.key").navigate(activity)
        // The web link's intent was consumed above, so null here shows the unknown key started
        // nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
