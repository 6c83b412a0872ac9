package loginmain

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.cms.AppConfig
import app.dispatch.SharedPrefsStore
import app.login3.LoginFlowCallback
import app.shared2.InfoModuleDialogHolder
import app.util.MemberPreferences
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.module.login.LoginMainActivity
import login.LoginState
import app.favorite.model.FavoriteItem

/**
 * The login screen's side of the login flow, held by [InfoModuleDialogHolder] while the screen is
 * open: it keeps the member data that the flow loads once the member is in (what makes the app
 * count them as logged in), shows the flow's messages, and closes the screen when the login is done.
 */
class LoginMainCallback(private val activity: LoginMainActivity) : LoginFlowCallback {

    override fun getRequestCode(): Int = -1

    override fun getSource(): String = activity.javaClass.simpleName

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {}

    override fun onErrorMessage(str: String?) {
        if (!str.isNullOrEmpty()) Toast.makeText(activity, str, Toast.LENGTH_LONG).show()
    }

    override fun onFavoritesLoaded(list: List<FavoriteItem>) {}

    /** The login screen is gone: the holder lets go of it. */
    override fun onFinish() {
        val holder = InfoModuleDialogHolder.getInstance()
        if (holder.data === this) holder.data = null
    }

    override fun onLoginStart(context: Context) {}

    override fun onLoginSuccess() {
        activity.continueLogin()
    }

    /** Stores the member's id, code, card (with its barcode) and name as the welcome screen does on a later start. */
    override fun onMemberDataLoaded(vipMemberDataRoot: VipMemberDataRoot) {
        val info = vipMemberDataRoot.datum ?: return
        val store = SharedPrefsStore()
        info.vipMember?.let { store.setMemberId(it.memberId) }
        info.vipShopMemberCard?.let {
            store.setCardId(it.id)
            MemberPreferences(activity).setBarcode(it.barcodeValue, it.barcodeType)
        }
        if (store.prefs == null) store.initPrefs()
        store.prefs!!.edit().putString("com.login.member.member.code", info.memberCode.orEmpty()).commit()
        MemberPreferences(activity).setFullName(info.vipMemberInfo?.fullName.orEmpty())
        AppConfig.setOuterId(info.vipMember?.outerId.orEmpty())
        LoginState.isLoggedIn = AppConfig.isLoggedIn()
    }

    override fun onRefresh() {}

    override fun onWarningMessage(str: String?) {
        onErrorMessage(str)
    }
}
