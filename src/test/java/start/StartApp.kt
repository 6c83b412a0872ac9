package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.ShopServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The start command (README): `mvn test -Dtest=StartApp [-Dstart.link=<a user's link>]`.
 * It starts the stand-in shop server, points the app's server hosts at it, launches the launch
 * screen under Robolectric as the launcher would (or with the link as a VIEW intent), follows the
 * screens it starts until one stays, then prints the texts that screen shows and saves a picture
 * of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StartApp {

    @Test
    fun start() {
        // No Google Play services on this host: binding to them fails, as on a phone without them.
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        try {
            // A path-only link (/salepage/index/101) is a link to the shop's host: the stand-in's.
            val link = System.getProperty("start.link")?.let { if (it.startsWith("/")) "https://" + server.host() + it else it }
            val launch = Intent(if (link != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN)
                .setClassName("com.torlanix", LAUNCH_SCREEN)
            if (link != null) launch.data = Uri.parse(link) else launch.addCategory(Intent.CATEGORY_LAUNCHER)
            val screen = run(launch)
            println("Screen: " + screen.javaClass.name)
            texts(screen.window.decorView).forEach { println("  " + it) }
            println("Server calls: " + server.received())
            save(screen.window.decorView, File("target/start-screen.png"))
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
            // Robolectric hands the activities that one screen started last first: the top one is
            // opened, and those started beneath it in the same call are left.
            val starter = screens.firstOrNull { shadowOf(it).peekNextStartedActivity() != null }
            val next = starter?.let { shadowOf(it).nextStartedActivity }
            while (starter != null && shadowOf(starter).nextStartedActivity != null) continue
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

    /**
     * Saves [root] as a PNG drawn from its views: each visible view's background colour and
     * bounds, and each text view's text, where it lies on the screen. Robolectric's own drawing
     * (NATIVE graphics) does not start on this host, so this plain picture stands in for it.
     */
    private fun save(root: View, file: File) {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        fun draw(view: View) {
            if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            (view.background as? ColorDrawable)?.let {
                g.color = java.awt.Color(it.color, true)
                g.fillRect(at[0], at[1], view.width, view.height)
            }
            g.color = java.awt.Color.LIGHT_GRAY
            g.drawRect(at[0], at[1], view.width - 1, view.height - 1)
            if (view is TextView && !view.text.isNullOrBlank()) {
                g.color = java.awt.Color(view.currentTextColor, true)
                g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, view.textSize.toInt().coerceAtLeast(8))
                g.drawString(view.text.toString(), at[0] + view.paddingLeft, at[1] + view.paddingTop + view.textSize.toInt())
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { draw(view.getChildAt(it)) }
        }
        draw(root)
        g.dispose()
        file.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
        println("Screenshot: " + file.absolutePath)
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
