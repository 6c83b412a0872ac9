package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.common.ActivityFinisher
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.password.LoginPasswordFragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * What the job tests share: one stand-in server that the app's hosts point at, the launch as a
 * user starts the app, and reading what a screen shows.
 */
object AppRun {

    /**
     * The stand-in, started once; each use points the app's hosts at it again (another test may
     * have pointed them elsewhere). A test class touches it in its @BeforeClass, since the app's
     * clients read their host setting when Robolectric creates the app, before each test.
     */
    val server: ShopServer
        get() = started.also { System.setProperty("app.server.host", it.host()) }

    private val started: ShopServer by lazy { ShopServer.start() }

    /**
     * Launches the launch screen of a new install (Robolectric gives each test a fresh app) on a
     * host without Google Play services: binding to its
     * advertising-id service fails, as on such a phone (the Facebook SDK's lookups wait for it).
     */
    fun launch(status: String = "online"): WelcomePageActivity {
        server.state().newInstall()
        // The app's stack of open screens is static and outlives each test's app; a new install has none open.
        ActivityFinisher.activities.clear()
        server.state().setShopField("status", status)
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        return Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
    }

    /**
     * Starts the app and gives the screens that the launch screen hands on to, started together:
     * the home screen, and for a guest the login page over it.
     */
    fun started(): List<Intent> {
        val welcome = launch()
        val started = mutableListOf<Intent>()
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).isNotEmpty() }
        return started
    }

    /** Opens the screen of [type] among [started], as the system would. */
    fun <T : Activity> open(started: List<Intent>, type: Class<T>): T =
        Robolectric.buildActivity(type, started.single { it.component!!.className == type.name }).setup().get()

    /** Starts the app and opens the home screen that the launch screen hands on to. */
    fun home(): MainActivity = open(started(), MainActivity::class.java)

    /** Taps phone login on [login], types [phone] and sends it with the keyboard's action. */
    fun sendPhone(login: LoginMainActivity, phone: String) {
        login.findViewById<View>(app.res.R.id.id_btn_login)!!.performClick()
        login.findViewById<EditText>(app.res.R.id.id_phone_number_input)!!.apply {
            setText(phone)
            onEditorAction(EditorInfo.IME_ACTION_GO)
        }
    }

    /** The password page that a registered number opens on [login], once it shows. */
    fun passwordPage(login: LoginMainActivity): LoginPasswordFragment? =
        login.supportFragmentManager.fragments.filterIsInstance<LoginPasswordFragment>().firstOrNull()

    /** Logs the data set's member in on [login] as they type their number and password; waits until the page closes. */
    fun logInMember(login: LoginMainActivity) {
        sendPhone(login, "0912345678")
        idleUntil { passwordPage(login) != null }
        shadowOf(Looper.getMainLooper()).idle()
        passwordPage(login)!!.passwordInputLayout!!.editText.setText("maple123")
        passwordPage(login)!!.inputPasswordButton!!.performClick()
        idleUntil { login.isFinishing }
    }

    /** Opens the activity that [from] started last, as the system would: the one the manifest resolves its intent to. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        idleUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertEquals(type.name, from.packageManager.resolveActivity(next!!, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(type, next!!).setup().get()
    }

    /**
     * The screen that [activity] comes back as when the system ended the app in the background:
     * it stops and saves its state, and a new one of its kind is made from that state.
     */
    fun <T : Activity> restored(activity: T): T {
        val state = android.os.Bundle()
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(activity)
            callActivityOnStop(activity)
            callActivityOnSaveInstanceState(activity, state)
        }
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
    }

    /**
     * Closes the screens that a test opened, as a user backing out of the app does: each one
     * pauses, stops and is destroyed. Robolectric ends a test with its screens still running, and
     * their timers (the home page's refresh, a promotion's countdown) would tick on, posting to the
     * main looper while the next test's environment is set up, where a text layout throws; and
     * what a screen keeps in static state until its end (the drawer's selection) would stay.
     */
    fun leaveScreens() {
        val screens = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        screens.getActivitiesInStage(Stage.RESUMED).toList().forEach(instrumentation::callActivityOnPause)
        screens.getActivitiesInStage(Stage.PAUSED).toList().forEach(instrumentation::callActivityOnStop)
        screens.getActivitiesInStage(Stage.STOPPED).toList().forEach(instrumentation::callActivityOnDestroy)
    }

    /** Runs the main looper while the app's background calls finish, until [done] or 20 s (a loaded machine is slow). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The texts of the views under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The first view of [type] under [view]. */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
