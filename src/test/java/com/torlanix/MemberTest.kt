package com.torlanix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.password.LoginPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member tab of the home screen's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class MemberTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    /** Starts the app, logs the data set's member in on the login page it opens, and opens the home screen. */
    private fun memberHome(): MainActivity {
        val welcome = AppRun.launch()
        val started = mutableListOf<Intent>()
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).size >= 2 }
        val login = Robolectric.buildActivity(LoginMainActivity::class.java,
            started.single { it.component!!.className == LoginMainActivity::class.java.name }).setup().get()
        login.findViewById<View>(app.res.R.id.id_btn_login)!!.performClick()
        login.findViewById<EditText>(app.res.R.id.id_phone_number_input)!!.apply {
            setText("0912345678")
            onEditorAction(EditorInfo.IME_ACTION_GO)
        }
        val password = { login.supportFragmentManager.fragments.filterIsInstance<LoginPasswordFragment>().firstOrNull() }
        idleUntil { password() != null }
        shadowOf(Looper.getMainLooper()).idle()
        password()!!.passwordInputLayout!!.editText.setText("maple123")
        password()!!.inputPasswordButton!!.performClick()
        idleUntil { login.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java,
            started.single { it.component!!.className == MainActivity::class.java.name }).setup().get()
    }

    private fun memberPage(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV2>().firstOrNull()

    @Test
    fun theMemberTabShowsTheMembersCard() {
        val main = memberHome()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        idleUntil { memberPage(main)?.view?.let { texts(it).contains("Amy Chen") } == true }

        // The card shows the member's name, CRM tier and its end, and the point balance.
        val shown = texts(memberPage(main)!!.requireView())
        assertTrue(shown.containsAll(listOf("Amy Chen", "Gold", "Valid until 2027/06/30", "1,250")))
    }

    @Test
    fun aGuestTappingTheMemberTabGetsTheLoginPage() {
        val main = AppRun.home()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginMainActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertNull(memberPage(main))
    }
}
