/*
 * Drives the login page end to end under Robolectric against a shared test server held by AppRun.
 * Each test starts the app, opens the login page over the home screen, types into its fragments,
 * and then checks both the screen and the server's recorded state. The main looper is idled by
 * hand after taps, and idleUntil waits for the server's replies before any assertion. Tests that
 * change the server's data, such as the shop contract flag or a member's password, put it back in
 * a finally block. leaveScreens runs after each test.
 */
package com.torlanix

import android.app.Activity
import android.os.Looper
import android.view.View
import app.cms.AppConfig
import app.cms.data.CmsView
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.brivanor.BrivaNorSettingActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import org.robolectric.RuntimeEnvironment
import verifytype.PasswordFlowType
import com.torlanix.module.login.fragments.LoginSimpleFragment
import login.LoginState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Login as a guest meets it: the login page that the app opens over the home screen at start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Runs after every test, pass or fail, so screens opened by one test are not left for the
     * next.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Reading the property once here makes its first access happen before any test rather
            // than inside the first test.
            AppRun.server
        }
    }

    /**
     * A getter, not a stored field, so each use reads AppRun.server afresh.
     */
    private val server get() = AppRun.server

    /** Starts the app and opens the login page it starts over the home screen. */
    private fun loginPage(): LoginMainActivity = AppRun.open(AppRun.started(), LoginMainActivity::class.java)

    /**
     * Enters the data set's member number, waits for the password page, types [password] and taps
     * its button. The reply is left for the caller to wait on, so a caller can expect either a
     * finished login or an error dialog.
     */
    private fun typePassword(login: LoginMainActivity, password: String) {
        AppRun.sendPhone(login, "0912345678")
        idleUntil { AppRun.passwordPage(login) != null }
        // Runs the work the page posted on the main thread so its texts are in place before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The page repeats the number after a prefix, so the check uses endsWith with a leading
        // space rather than an exact match.
        assertTrue(texts(login).any { it.endsWith(" 0912345678") })
        AppRun.passwordPage(login)!!.passwordInputLayout!!.editText.setText(password)
        AppRun.passwordPage(login)!!.inputPasswordButton!!.performClick()
    }

    /** Types [code] on the verify code page that shows on [login] and taps Next. */
    private fun typeCode(login: LoginMainActivity, code: String) {
        // single() fails the test if the code page is absent or was added more than once.
        val checksum = login.supportFragmentManager.fragments.filterIsInstance<LoginChecksumFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        checksum.requireView().findViewById<CustomInputTextLayout>(app.res.R.id.id_et_checksum)!!.editText.setText(code)
        // Lets the text change settle before the button reads the field.
        shadowOf(Looper.getMainLooper()).idle()
        checksum.requireView().findViewById<View>(app.res.R.id.id_btn_next)!!.performClick()
    }

    @Test
    fun aMemberLogsInWithTheirPassword() {
        val login = loginPage()
        typePassword(login, "maple123")
        // The activity finishes only after the server accepts the login, so this wait covers the
        // round trip.
        idleUntil { login.isFinishing }

        assertTrue(login.isFinishing)
        // The result code tells the screen that opened the login page that the login succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(AppConfig.isLoggedIn())
        // Checks the server's side too: its session belongs to the data set's member, not just the
        // app's flag.
        assertEquals("Amy Chen", server.state().loggedIn()["name"])
    }

    @Test
    fun aGuestGoingToTheMemberPageLogsInFirstAndThenLandsThere() {
        val main = AppRun.home()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The guest's member tab holds the login entry fragment; its root's first child is the tap
        // target used here.
        val entry = main.supportFragmentManager.fragments.filterIsInstance<LoginSimpleFragment>().single()
        (entry.requireView() as android.view.ViewGroup).getChildAt(0).performClick()
        // The member page is behind login: its page opens the login page instead.
        val asked = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        // Each follow takes the screen the previous one started, so the chain fails if the member
        // page opened without asking for login.
        val login = AppRun.follow(asked, LoginMainActivity::class.java)
        AppRun.logInMember(login)

        val member = AppRun.follow(login, ContentFragmentHolderActivity::class.java)
        // The member page loads its data after opening, so the name is awaited before the
        // assertion.
        idleUntil { texts(member).contains("Amy Chen") }
        assertTrue(texts(member).contains("Amy Chen"))
    }

    @Test
    fun aMembersProfileSavesTheirChangesAndItsLogOutEndsTheSession() {
        val started = AppRun.started()
        // Logs in on its own login page first, so the home screen opened next starts with a member
        // session.
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        // A link to the member's profile (as the shop's pages and messages carry) opens the shop's member profile web page.
        veltero.VelteRo.for_("https://${server.host()}/V2/VipMember/Profile").navigate(main)
        val profile = AppRun.follow(main, BrivaNorSettingActivity::class.java)
        // Its Log out link ends the shop's session, whose page then goes to the shop's login page (read as the web view would).
        val web = AppRun.find(profile.window.decorView, android.webkit.WebView::class.java)!!
        // Robolectric loads no page into the web view, so the test fetches the last requested URL
        // itself over HTTP.
        val page = URL(shadowOf(web).lastLoadedUrl)
        // It shows the member's data; its Save button posts the form, and the shop keeps the change.
        assertTrue(page.readText().contains("<input name=\"name\" value=\"Amy Chen\">"))
        (URL(page, Regex("action=\"(.*?)\"").find(page.readText())!!.groupValues[1]).openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.write("name=Amy+Chen&email=amy.chen%40example.com".toByteArray())
            assertTrue(inputStream.reader().readText().contains("Your profile is saved"))
        }
        // readText fetches the page again, so this sees the value the server stored after the
        // save.
        assertTrue(page.readText().contains("<input name=\"email\" value=\"amy.chen@example.com\">"))
        // The logout link is resolved against the page URL in the same way.
        val logout = URL(page, Regex("href=\"(.*?)\">Log out").find(page.readText())!!.groupValues[1])
        // The logout reply is a script redirect. Its target is handed to the app's WebViewClient
        // as a navigation, and that is what brings the app back to its home screen.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, Regex("location.href='(.*?)'").find(logout.readText())!!.groupValues[1])
        val home = AppRun.follow(profile, MainActivity::class.java)
        // Both home screens' calls end before the test does (a call left running would reach the next test's server state).
        idleUntil { listOf(main, home).all { (AppRun.find(it.window.decorView, CmsView::class.java)?.recyclerView?.adapter?.itemCount ?: 0) > 0 } }
        home.findViewById<View>(app.dispatch.IdRes2.navigation_brivanor)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // All three checks must be false: the app's config, the login state holder and the
        // server's session.
        assertFalse(AppConfig.isLoggedIn() || LoginState.isLoggedIn || server.state().loggedIn() != null)
        assertTrue(home.supportFragmentManager.fragments.any { it is LoginSimpleFragment })
    }

    @Test
    fun aShopWithItsOwnSignInServiceLogsTheMemberInThroughItsSignInPage() {
        // The shop record is the server's live map, so this change reaches the next request the
        // app makes.
        @Suppress("UNCHECKED_CAST") val contract = server.state().shop()["contract"] as MutableMap<String, Any?>
        contract["isThirdPartyBasedAuthEnabled"] = true
        try {
            val login = loginPage()
            // The token login page, with no token yet, opens the shop's sign-in page in a web view.
            idleUntil { AppRun.find(login.window.decorView, android.webkit.WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } != null }
            val web = AppRun.find(login.window.decorView, android.webkit.WebView::class.java)!!
            // The member signs in there (read and posted as the web view would); the page goes back to the app with an access token.
            val signedIn = (URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection).run {
                doOutput = true
                // Once doOutput is set, the body goes out as a POST; the reply carries the
                // redirect back into the app.
                outputStream.write("account=0912345678&password=maple123".toByteArray())
                inputStream.reader().readText()
            }
            // Handing the redirect to the app's client as a navigation is how the access token
            // reaches the login page.
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, Regex("location.href='(.*?)'").find(signedIn)!!.groupValues[1])
            idleUntil { login.isFinishing }

            assertTrue(AppConfig.isLoggedIn())
            assertEquals("Amy Chen", server.state().loggedIn()["name"])
        } finally {
            // Restored even when an assertion fails, so later tests see the shop without its own
            // sign-in service.
            contract["isThirdPartyBasedAuthEnabled"] = false
        }
    }

    @Test
    fun aMemberWhosePasswordExpiredSetsANewOneAndIsLoggedIn() {
        // The member record from the server's state; edits to it change what the server answers.
        val dan = server.state().member("0955000222")
        try {
            val login = loginPage()
            // The login page's terms line keeps its spaces.
            assertTrue(texts(login).contains("By logging in you agree to the member terms and the privacy policy"))
            AppRun.sendPhone(login, "0955000222")
            idleUntil { AppRun.passwordPage(login) != null }
            shadowOf(Looper.getMainLooper()).idle()
            AppRun.passwordPage(login)!!.passwordInputLayout!!.editText.setText("cedar123")
            AppRun.passwordPage(login)!!.inputPasswordButton!!.performClick()
            // A lambda, so each call looks the fragment up again; it is absent until the server
            // demands a reset.
            val reset = { login.supportFragmentManager.fragments.filterIsInstance<ForceResetPasswordFragment>().firstOrNull() }
            idleUntil { reset()?.view != null }
            reset()!!.passwordInputBox.editText.setText("spruce2026")
            reset()!!.loginButton.performClick()
            idleUntil { login.isFinishing }

            // The server stored the new password in the member's record.
            assertEquals("spruce2026", dan["password"])
            assertEquals("Dan Ho", server.state().loggedIn()["name"])
        } finally {
            // Puts back the expired password and the reset flag so the test finds the same data on
            // its next run.
            dan["password"] = "cedar123"
            dan["passwordResetRequired"] = true
        }
    }

    @Test
    fun theShopsSignInButtonOpensItsSignInPage() {
        // commit writes synchronously, so the setting is stored before the login page is opened.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.SETTINGS_FILE, 0).edit().putString("thirdPartyLogin", "true").commit()
        val login = loginPage()
        val button = { login.findViewById<View>(app.res.R.id.id_btn_thirdparty_login) }
        // The wait is on the button becoming visible before it is tapped.
        idleUntil { button()?.visibility == View.VISIBLE }
        button()!!.performClick()
        val web = { AppRun.find(login.window.decorView, android.webkit.WebView::class.java) }
        idleUntil { web()?.let { shadowOf(it).lastLoadedUrl } != null }

        assertTrue(login.supportFragmentManager.fragments.any { it is IndependentThirdPartyLoginWebFragment })
        // Checks that the request went to the test server's authorize path.
        assertTrue(shadowOf(web()).lastLoadedUrl.startsWith("https://${server.host()}/ThirdParty/Authorize"))
    }

    @Test
    fun aSocialSignUpAndAThirdPartyPhoneCheckOpenTheirPages() {
        val login = loginPage()
        val view = login.supportFragmentManager.fragments.filterIsInstance<LoginMainFragment>().single().loginMainView
        // Calls the view's open methods directly, with no server reply involved, and idles so each
        // fragment transaction runs.
        view.openSocialSignInRegister(PasswordFlowType.Register)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.fragments.any { it is SocialSignInRegisterFragment })
        view.openThirdPartyPhoneVerify("lt-token")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginThirdPartyPhoneVerifyFragment })
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = loginPage()
        typePassword(login, "maple999")
        // A wrong password leaves the page open and shows the server's message in a dialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The phone number or password is wrong."))
        assertFalse(login.isFinishing)
        assertFalse(AppConfig.isLoggedIn())
    }

    @Test
    fun afterFiveWrongPasswordsTheDialogsForgotPasswordButtonOpensTheCodePage() {
        val login = loginPage()
        typePassword(login, "maple999")
        // typePassword made the first wrong try, and four more make five; only the fifth dialog is
        // checked for the negative button.
        repeat(4) {
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Dismissed so that the next dialog is the latest one.
            ShadowDialog.getLatestDialog().dismiss()
            AppRun.passwordPage(login)!!.inputPasswordButton!!.performClick()
        }
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's negative button carries the forgot-password action, as the next assertion
        // checks.
        val forgot = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Forgot password?", forgot.text.toString())
        forgot.performClick()
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginChecksumFragment } }
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginChecksumFragment })
    }

    @Test
    fun aNewNumberRegistersWithTheCodeTheServerSent() {
        val login = loginPage()
        AppRun.sendPhone(login, "0922000111")
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginChecksumFragment } }
        // Reads the code the server recorded as sent to this number, as the member would receive
        // it.
        typeCode(login, server.state().checksum("0922000111"))
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginRegisterFragment } }
        // The verified number chooses its password and is then a member, logged in.
        val register = login.supportFragmentManager.fragments.filterIsInstance<LoginRegisterFragment>().single()
        register.mEtInputPassword.editText.setText("birch2026")
        (register.requireView() as android.view.ViewGroup).getChildAt(1).performClick()
        idleUntil { login.isFinishing }

        assertTrue(login.isFinishing)
        // Checks that the new session belongs to the registered number.
        assertEquals("0922000111", server.state().loggedIn()["account"])
        assertTrue(AppConfig.isLoggedIn())
    }

    @Test
    fun aMemberWhoForgotTheirPasswordLogsInWithTheCodeTheServerSent() {
        val login = loginPage()
        AppRun.sendPhone(login, "0912345678")
        idleUntil { AppRun.passwordPage(login) != null }
        shadowOf(Looper.getMainLooper()).idle()
        AppRun.passwordPage(login)!!.requireView().findViewById<View>(app.res.R.id.id_tv_forget_passwd)!!.performClick()
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginChecksumFragment } }
        // The code page can show before the server records the code, so the wait is on the server.
        idleUntil { server.state().checksum("0912345678") != null }
        val sent = server.state().checksum("0912345678")
        // Adds one and wraps at a million to get a six-digit code that always differs from the
        // sent one: 123456 gives 123457, and 999999 gives 000000.
        typeCode(login, String.format("%06d", (sent.toInt() + 1) % 1_000_000))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A wrong code is refused with the server's message; the code sent goes on to a new password.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The verify code is wrong."))
        // Dismissed so the code field can take the right code.
        ShadowDialog.getLatestDialog().dismiss()
        typeCode(login, sent)
        idleUntil { login.supportFragmentManager.fragments.any { it is LoginRegisterFragment } }
        val reset = login.supportFragmentManager.fragments.filterIsInstance<LoginRegisterFragment>().single()
        // The same fragment serves registration and reset; this flag marks the reset case.
        assertTrue(reset.isResetPassword)
        reset.mEtInputPassword.editText.setText("maple123")
        (reset.requireView() as android.view.ViewGroup).getChildAt(1).performClick()
        idleUntil { login.isFinishing }

        assertEquals("Amy Chen", server.state().loggedIn()["name"])
        assertTrue(AppConfig.isLoggedIn())
    }

    @Test
    fun anEmptyPhoneNumberIsRefusedBeforeAnyCall() {
        val login = loginPage()
        // Counts the requests made so far; drop(calls) below keeps only those made after the empty
        // number was sent.
        val calls = server.received().size
        AppRun.sendPhone(login, "")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(server.received().drop(calls).none { it.path.endsWith("GetMemberRegisterStatus") })
        // The refusal is a dialog, shown without any request to the registration status endpoint.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
