/*
 * Checks the stored login state and refreshes member data and analytics identity inside the
 * collector's handle block, which uses the tracker's error mapper. A "Logout" status clears the
 * user session first. Without a cached account nothing more happens. If a member code and access
 * token are already stored, the profile saved in default preferences is pushed to the analytics
 * tracker. Otherwise member data is fetched and saved into SharedPrefsStore, default preferences,
 * MemberPreferences and AppConfig, and then fireTracker loads the member item for the card id.
 */
package app.welcomepage

import android.content.Context
import android.preference.PreferenceManager
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.common.ArrayUtils
import app.dispatch.SharedPrefsStore
import app.modules.ModuleRegistry
import app.rx.AnalyticsTracker
import app.shared2.MemberInfoPresenter
import app.util.MemberPreferences
import app.util2.AsyncCollector
import app.util2.handle

class CheckLoginTaskLambda(
        private val viewModel: WelcomePageViewModel
) : (AsyncCollector) -> Unit {

    override fun invoke(collectedAsync: AsyncCollector): Unit {
        collectedAsync.handle(viewModel.tracker.androidErrorMapper002) {
            val repo = viewModel.repo
            val status = repo.fetchLoginMemberState()
            if ("Logout" == status) {
                ModuleRegistry.getInstance().getUserSession().clearSession()
            }

            // This return comes after the session clear, so a logged-out user's session is still
            // cleared when no account is cached.
            if (!ArrayUtils.hasCachedAccount()) return@handle

            // Member data is fetched again when no member code is stored, or when logged in without an access token
            val needsMemberData = "" == SharedPrefsStore().memberCode ||
                    (AppConfig.isLoggedIn() && AppConfig.getAccessToken().length == 0)

            // When data is already stored, the tracker gets only locally saved values. Missing
            // keys give "" for strings and -1 for gender. The quantumGraphTracker calls are
            // skipped when it is null, but setGender and setBirthday still run.
            if (!needsMemberData) {
                val tracker = AnalyticsTracker.getInstance()
                val store = SharedPrefsStore()
                val pref = PreferenceManager.getDefaultSharedPreferences(repo.context)
                tracker.quantumGraphTracker?.setUserId(store.getMemberId().toString())
                tracker.quantumGraphTracker?.setName(pref.getString("com.login.member.fullname", "")!!)
                tracker.setGender(pref.getLong("com.login.member.gender", -1L))
                tracker.quantumGraphTracker?.setFirstName(pref.getString("com.login.member.first.name", "")!!)
                tracker.quantumGraphTracker?.setLastName(pref.getString("com.login.member.last.name", "")!!)
                tracker.quantumGraphTracker?.setEmail(pref.getString("com.login.member.email", "")!!)
                tracker.setBirthday(pref.getString("com.login.member.birthday", "")!!)
                return@handle
            }

            val data = repo.fetchMemberData()
            SharedPrefsStore().let {
                // Values are stored only for API0001 or API0003. For any other code nothing is
                // saved, but fireTracker at the end still runs.
                if (ApiResultCode.API0001.toString() == data.returnCode || ApiResultCode.API0003.toString() == data.returnCode) {
                    data.datum?.vipMember?.let { m ->
                        it.setMemberId(m.memberId)
                    }
                    data.datum?.memberCode?.let { m ->
                        if (it.prefs == null)
                            it.initPrefs()
                        val editor = it.prefs!!.edit()
                        editor.putString("com.login.member.member.code", m)
                        editor.commit()
                    }
                    data.datum?.vipShopMemberCard?.let { m ->
                        it.setCardId(m.id)
                        MemberPreferences(repo.context).setBarcode(m.barcodeValue, m.barcodeType)
                    }

                    val pref = PreferenceManager.getDefaultSharedPreferences(repo.context)
                    val fullname = data.datum?.vipMemberInfo?.fullName

                    val editor = pref.edit()
                    // A null or empty full name overwrites any stored name with "". The tracker
                    // name is set only when the name is non-empty.
                    if (!fullname.isNullOrEmpty()) {
                        AnalyticsTracker.getInstance().quantumGraphTracker?.setName(fullname)
                        editor.putString("com.login.member.fullname", fullname)
                    } else {
                        editor.putString("com.login.member.fullname", "")
                    }
                    editor.apply()

                    // A missing gender is stored as 0, not the -1 default used when the key is
                    // read above.
                    val gender = data.datum?.vipMemberInfo?.gender ?: 0L
                    val editor2 = pref.edit()
                    AnalyticsTracker.getInstance().setGender(gender)
                    editor2.putLong("com.login.member.gender", gender)
                    editor2.apply()

                    // A null outerId is stored as "".
                    AppConfig.setOuterId(data.datum?.vipMember?.outerId.let { if (it != null) it else "" })
                }
            }
            // With no card, as when the return code is rejected, the card id falls back to 0L, so
            // fetchMemberItem(0) is called.
            fireTracker(repo.context, data.datum?.vipShopMemberCard?.let { it.id }.let { if (it != null) it else 0L })
        }

    }

    /**
     * This is suspend, so it runs inside the handle block, after all the preference writes above.
     */
    private suspend fun fireTracker(context: Context, memberCardId: Long) {
        val repo = viewModel.repo
        val data = repo.fetchMemberItem(memberCardId)
        MemberInfoPresenter(context).saveMemberInfo(data)
    }
}
