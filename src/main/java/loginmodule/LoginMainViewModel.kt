package loginmodule

import com.linecorp.linesdk.auth.LineLoginResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.LoginType
import app.util2.SharedPrefsHolder
import logintype.LoginTypeHolder

/**
 * State of the login activity shared by its login screens: the login type the member chose, the
 * social tokens, and the events that tell the screens a login went through.
 */
class LoginMainViewModel(private val prefs: SharedPrefsHolder? = null) : ViewModel() {
    /** Whether the member asked to stay logged in. */
    var rememberLogin: Boolean = false

    /** Whether the current login registers a new member. */
    var isRegisterFlow: Boolean = false

    /** Whether the current login creates a member card (CyteRo) for the member. */
    var isCyteroCreate: Boolean = false

    var lineToken: String? = null
        private set
    var fbAccessToken: String? = null
        private set

    val loginTypesHolder = MutableLiveData(LoginTypeHolder())

    /** True once a login of the main screen went through. */
    val navigationEvent = MutableLiveData<Boolean>()

    /** True once the phone checksum step logged the member in. */
    val loginSwitchEvent = MutableLiveData<Boolean>()

    /** The answer of a LINE login started from a login page. */
    val lineLoginResult = MutableLiveData<LineLoginResult>()

    /** Set when the member asks for help from a login page. */
    val helpActionEvent = MutableLiveData<Boolean>()

    /** True once the login is complete and the login screens can close. */
    val loginCompletedEvent = MutableLiveData<Boolean>()

    /** True when a forced password reset is done and the member can log in again. */
    val resetReadyEvent = MutableLiveData<Boolean>()

    private val type: LoginType
        get() = loginTypesHolder.value?.realType() ?: LoginType.None

    /** The member chose [type] to log in with. */
    fun setLoginType(type: LoginType) {
        loginTypesHolder.value = LoginTypeHolder(type)
    }

    /** A login of [type] went through. */
    fun updateLoginType(type: LoginType) {
        setLoginType(type)
        navigationEvent.value = true
    }

    fun updateLineToken(token: String) {
        lineToken = token
    }

    fun saveFbAccessToken(token: String?) {
        fbAccessToken = token
    }

    fun isFacebookLogin(): Boolean = type == LoginType.Facebook

    fun isLineLogin(): Boolean = type == LoginType.Line

    fun isThirdPartyLogin(): Boolean = type == LoginType.ThirdParty

    fun isShopAccountLogin(): Boolean = type == LoginType.Torlanix

    /** A login with the phone number as the account. */
    fun isCellPhoneLogin(): Boolean = type == LoginType.Torlanix && !isCyteroCreate

    /** A social login whose phone number is confirmed by a text message. */
    fun isSmsLogin(): Boolean = type == LoginType.Facebook || type == LoginType.Line || type == LoginType.ThirdParty

    fun isCyteroCreateLogin(): Boolean = isCyteroCreate

    fun onLoginCompleted() {
        navigationEvent.value = false
        loginSwitchEvent.value = false
        loginCompletedEvent.value = true
    }

    fun onResetReady() {
        resetReadyEvent.value = true
    }
}
