/*
 * Starts the launch screen with a view intent for a ref link to the shop's custom page and
 * collects the screens it starts. It then opens the home screen from them, follows it on to the
 * content holder and waits for product 103's title to appear. The server is read once before the
 * class's tests, and the screens are left after each test.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import app.cms.AppConfig
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.open
import com.torlanix.AppRun.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop's custom CMS page, opened from its ref link (/ref/{shop}/cmscustompage/{id}). */
@RunWith(RobolectricTestRunner::class)
class CustomPageLinkTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    @Test
    fun aRefCustomPageLinkShowsThatPage() {
        val server = AppRun.server
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppConfig.SETTINGS_FILE, 0).edit().putString("userLoginEnabled", "false").commit()
        server.state().newInstall()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // The shop id is cast to Number and turned into an Int, so it prints as a whole number in
        // the path whether it is stored as an Int, Long or Double. For example, 12.0 would
        // otherwise print as "12.0".
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${server.host()}/ref/${(server.state().shop()["id"] as Number).toInt()}/cmscustompage/tableware"))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, link.setClass(app, WelcomePageActivity::class.java)).setup().get()
        val started = mutableListOf<Intent>()
        // Each check drains every intent the welcome screen has started so far into started. The
        // sequence ends when nextStartedActivity gives null, and the wait stops once at least one
        // intent is collected.
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).isNotEmpty() }
        val page = follow(open(started, MainActivity::class.java), ContentFragmentHolderActivity::class.java)
        idleUntil { texts(page).contains(server.state().product(103)["title"]) }

        assertTrue(texts(page).contains(server.state().product(103)["title"]))
    }
}
