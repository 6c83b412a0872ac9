package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.cms.AppConfig
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Login as a guest meets it: the login page that the app opens over the home screen at start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    /** Starts the app and opens the login page it starts over the home screen. */
    private fun loginPage(): LoginMainActivity {
        val welcome = AppRun.launch()
        val started = mutableListOf<Intent>()
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).isNotEmpty() }
        val intent = started.single { it.component!!.className == LoginMainActivity::class.java.name }
        return Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
    }

    /** Taps phone login, types [phone] and sends it with the keyboard's action. */
    private fun sendPhone(login: LoginMainActivity, phone: String) {
        login.findViewById<View>(app.res.R.id.id_btn_login)!!.performClick()
        login.findViewById<EditText>(app.res.R.id.id_phone_number_input)!!.apply {
            setText(phone)
            onEditorAction(EditorInfo.IME_ACTION_GO)
        }
    }

    private fun passwordPage(login: LoginMainActivity): LoginPasswordFragment? =
        login.supportFragmentManager.fragments.filterIsInstance<LoginPasswordFragment>().firstOrNull()

    private fun typePassword(login: LoginMainActivity, password: String) {
        sendPhone(login, "0912345678")
        idleUntil { passwordPage(login) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(login).any { it.endsWith(" 0912345678") })
        passwordPage(login)!!.passwordInputLayout!!.editText.setText(password)
        passwordPage(login)!!.inputPasswordButton!!.performClick()
    }

    @Test
    fun aMemberLogsInWithTheirPassword() {
        val login = loginPage()
        typePassword(login, "maple123")
        idleUntil { login.isFinishing }

        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(AppConfig.isLoggedIn())
        assertEquals("Amy Chen", server.state().loggedIn()["name"])
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = loginPage()
        typePassword(login, "maple999")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The phone number or password is wrong."))
        assertFalse(login.isFinishing)
        assertFalse(AppConfig.isLoggedIn())
    }

    @Test
    fun aNewNumberRegistersWithTheCodeTheServerSent() {
        val login = loginPage()
        sendPhone(login, "0922000111")
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginChecksumFragment } }
        val checksum = login.supportFragmentManager.fragments.filterIsInstance<LoginChecksumFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        checksum.requireView().findViewById<CustomInputTextLayout>(app.res.R.id.id_et_checksum)!!
            .editText.setText(server.state().checksum("0922000111"))
        shadowOf(Looper.getMainLooper()).idle()
        checksum.requireView().findViewById<View>(app.res.R.id.id_btn_next)!!.performClick()
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginRegisterFragment } }
        // The verified number chooses its password and is then a member, logged in.
        val register = login.supportFragmentManager.fragments.filterIsInstance<LoginRegisterFragment>().single()
        register.mEtInputPassword.editText.setText("birch2026")
        (register.requireView() as android.view.ViewGroup).getChildAt(1).performClick()
        idleUntil { login.isFinishing }

        assertTrue(login.isFinishing)
        assertEquals("0922000111", server.state().loggedIn()["account"])
        assertTrue(AppConfig.isLoggedIn())
    }

    @Test
    fun anEmptyPhoneNumberIsRefusedBeforeAnyCall() {
        val login = loginPage()
        val calls = server.received().size
        sendPhone(login, "")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(server.received().drop(calls).none { it.path.endsWith("GetMemberRegisterStatus") })
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
