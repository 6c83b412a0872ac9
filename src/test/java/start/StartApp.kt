package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The start command (README): `mvn test -Dtest=StartApp [-Dstart.link=<a user's link>]`.
 * It starts the stand-in shop server, points the app's server hosts at it, launches the launch
 * screen under Robolectric as the launcher would (or with the link as a VIEW intent), follows the
 * screens it starts until one stays, then prints the texts that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // No Google Play services on this host: binding to them fails, as on a phone without them.
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        try {
            val link = System.getProperty("start.link")
            val launch = Intent(if (link != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN)
                .setClassName("com.torlanix", LAUNCH_SCREEN)
            if (link != null) launch.data = Uri.parse(link) else launch.addCategory(Intent.CATEGORY_LAUNCHER)
            val screen = run(launch)
            println("Screen: " + screen.javaClass.name)
            texts(screen.window.decorView).forEach { println("  " + it) }
            println("Server calls: " + server.received())
        } finally {
            server.stop()
        }
    }

    /**
     * Starts [intent]'s activity and each activity it starts in turn; returns the last one that
     * runs. A screen that fails is reported and left, and the one below it stays.
     */
    private fun run(intent: Intent): Activity {
        val screens = mutableListOf(open(intent)!!)
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: RuntimeException) {
                println("The screen failed: " + screens.last().javaClass.name + ": " + e)
                if (screens.size > 1) screens.removeAt(screens.size - 1) else break
            }
            val next = screens.map { shadowOf(it).nextStartedActivity }.firstOrNull { it != null }
            if (next != null) {
                println("Started: " + next.component?.className)
                open(next)?.let { screens.add(it) }
                continue
            }
            Thread.sleep(100)
        }
        return screens.last()
    }

    private fun open(intent: Intent): Activity? {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return try {
            Robolectric.buildActivity(type, intent).setup().get()
        } catch (e: RuntimeException) {
            println("Could not open " + intent.component?.className + ": " + e)
            null
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        lateinit var server: ShopServer

        /** The stand-in starts before the app, so that the app's clients point at it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ShopServer.start()
            System.setProperty("app.server.host", server.host())
        }

        private val LAUNCH_SCREEN = System.getProperty("start.activity", "com.torlanix.WelcomePageActivity")
        private val WAIT_MILLIS = System.getProperty("start.wait", "8000").toLong()
    }
}
