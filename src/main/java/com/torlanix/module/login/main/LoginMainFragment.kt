/*
 * Hosts the main login screen: onAttach copies the app id, version name, id manager and Facebook
 * holder from the login component, and onCreateView builds a LoginMainView from them, the
 * activity-scoped LoginMainViewModel and a LINE login delegate. Activity results go to the LINE
 * delegate during third-party login and otherwise to the login callback holder. While started, the
 * fragment keeps the soft keyboard hidden and listens for sticky ThirdPartyLoginEvent posts, which
 * pass the view's config to its presenter. The captcha verifier closes with the view, while the
 * callback finish and presenter release wait for onDestroy.
 */
package com.torlanix.module.login.main

import app.rx.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import app.cms.AppConfig
import de.greenrobot.event.EventBus
import facebook.FacebookLoginManagerHolder
import app.identity.IdManager
import kotlin.jvm.JvmField
import linedelegate.LineLoginDelegate
import app.login2.AppInfo
import app.login2.LoginComponentProvider
import app.shared2.CouponDetailPresenter
import app.shared2.GiftCouponPresenter
import loginmodule.AnalyticsStringResources
import loginmodule.LoginLayoutRes
import loginmodule.LoginMainViewModel
import auth.LoginViewImpl as LoginMainView
import ui.observer.SwitchingObserver

class LoginMainFragment : AbstractLoginFragment() {
    /**
     * Soft-input mode the window had before onStart forced it hidden; onPause writes it back.
     */
    private var savedSoftInputMode = 0
    @JvmField
    var appId = 0
    private lateinit var mVersionName: String
    private lateinit var mIdManager: IdManager
    private lateinit var mFbComponent: FacebookLoginManagerHolder
    lateinit var loginDelegate : LoginDelegate
    lateinit var loginMainView: LoginMainView
    lateinit var mainViewModel : LoginMainViewModel

    /** The login activity's shared view model. */
    fun loginViewModel(): LoginMainViewModel = mainViewModel

    /**
     * Routing follows the view model: during third-party login the LINE delegate takes the result,
     * otherwise the callback holder's callback gets it, and nothing happens if no callback is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(mainViewModel.isThirdPartyLogin()){
            loginDelegate.onActivityResult(requestCode, resultCode, data)
        }else{
            getLoginCallbackHolder().callback?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The fields are filled before super.onAttach, so they are ready when onCreateView passes them
     * to LoginMainView; a login component that is not an AppInfo throws ClassCastException here.
     */
    override fun onAttach(context: Context) {
        (LoginComponentProvider.loginComponent as AppInfo).let { appInfo ->
            appId = appInfo.appId
            mVersionName = appInfo.versionName
            mIdManager = appInfo.idManager
            mFbComponent = appInfo.fbComponent
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Only when no user is logged in, the coupon detail presenter's current value, if any, is
        // refreshed each time the options menu is built.
        if(!AppConfig.instance.isLogin){
            CouponDetailPresenter.getInstance().value?.refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LoginLayoutRes.login_main_view, container, false)
        val activity = requireActivity()
        // Scoped to the activity, so this is the same instance the password fragment gets from its
        // own ViewModelProvider call.
        mainViewModel = ViewModelProvider(activity).get(LoginMainViewModel::class.java)
        loginDelegate = LineLoginDelegate()
        loginMainView = LoginMainView(
                appId,
                mVersionName,
                root,
                this,
                getHostActivity(),
                getLoginManager(),
                GiftCouponPresenter.getInstance(),
                getProgressHelper(),
                mIdManager,
                mFbComponent,
                loginDelegate,
                mainViewModel,
        )
        // Bound to the host activity here and closed in onDestroyView, so the verifier lives only
        // as long as the view.
        loginMainView.captchaManager.init(loginMainView.mHostActivity)
        // Using the view's lifecycle owner stops delivery once the view is destroyed, even if the
        // fragment lives on.
        mainViewModel.navigationEvent.observe(viewLifecycleOwner, SwitchingObserver(this))
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback, if one is set, is told the screen has finished before the presenter is
        // released.
        getLoginCallbackHolder().callback?.onFinish()
        loginMainView.presenter.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginMainView.captchaManager.closeVerifier()
    }

    /**
     * EventBus calls this on the main thread for ThirdPartyLoginEvent posts while the fragment is
     * registered, between onStart and onStop.
     */
    fun onEventMainThread(event: ThirdPartyLoginEvent?) {
        // Caller lookup of a debug trace whose output is disabled
        val traceMessage = " ---> onEventMainThread ThirdPartyLogin: " + LoginMainView::class.java.name
        val stackTrace = Throwable().stackTrace
        if (stackTrace != null && stackTrace.size > 2) {
            if (traceMessage.isEmpty()) {
                stackTrace[1].className
                stackTrace[1].methodName
            } else {
                stackTrace[1].className
                stackTrace[1].methodName
            }
        }
        // Without this removal the sticky event would be delivered again on the next
        // registerSticky in onStart, starting a second third-party login.
        EventBus.getDefault().removeStickyEvent(event)
        loginMainView.presenter.onThirdPartyLogin(loginMainView.config)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        // Pending tracker disposables are cleared and phone input paused whenever the screen
        // leaves the foreground.
        loginMainView.tracker.disposables.clear()
        loginMainView.phoneInput.pause()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance()
                .sendScreenView(getString(AnalyticsStringResources.fa_login), null, null, false)
    }

    override fun onStart() {
        super.onStart()
        // The current mode must be read before the next call overwrites it.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // registerSticky also delivers the latest sticky ThirdPartyLoginEvent at once, so a post
        // made while the fragment was stopped is still handled.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
