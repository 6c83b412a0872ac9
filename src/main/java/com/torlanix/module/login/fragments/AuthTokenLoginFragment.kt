/*
 * Runs the login that starts from an auth token in the fragment's arguments and shows a waiting
 * screen while it runs. On the first onStart, a blank token opens the third-party web login route;
 * otherwise it sends a login-start analytics event, marks the shared activity view model as a
 * third-party login and hands the token to the flow view model. Results come back through LiveData
 * observers set up in onCreateView, so the view must be created before onStart uses the view
 * models. A main-scope coroutine animates the waiting text from each onStart until onStop.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.nineyirouter.routeargs.argsgen.AuthTokenLoginFragmentArgs
import app.rx.AnalyticsTracker
import veltero.VelteRo
import router.RouteKeys
import app.cms.LoginType
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loginevent.LoginEventBuilder
import login.viewmodels.ThirdPartyLoginFlowViewModel
import login.viewmodels.ViewModelFactory
import app.navargs.navArgs as args
import m8.AnalyticsStringResources
import m8.LoginIdRes
import m8.LoginLayoutRes
import loginmodule.LoginMainViewModel as LoginMainActivityViewModel
import mc.CouponRepository
import rx.CompositeDisposableHelper
import w8.ThirdPartyLoginPresenter
import app.shared2.CityAreaHolder
import app.shared2.CouponDetailPresenter

class AuthTokenLoginFragment : ActionBarFragment() {

    private val compositeDisposableHelper = CompositeDisposableHelper()

    /**
     * lazy keeps the first lookup; its first read is in animateWaitingText, which starts only
     * after onCreateView, so the view exists by then.
     */
    private val waitingTextView by lazy {
        view?.findViewById<TextView>(LoginIdRes.independent_login_view_auth_waiting_textview)
    }

    private val coroutineScope = MainScope()

    private lateinit var mainViewModel: LoginMainActivityViewModel
    private var job: Job? = null
    private var loginStarted = false

    /**
     * SsoServiceFactory is the lazy initializer, so the toggles helper is built the first time the
     * view model factory below needs it.
     */
    private val togglesHelper by lazy(SsoServiceFactory)
    private val loginFlowViewModel: ThirdPartyLoginFlowViewModel by viewModels {
        ViewModelFactory(togglesHelper,compositeDisposableHelper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the waiting title is never set.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        loginFlowViewModel
            .errorMessage.observe(viewLifecycleOwner) {
                handleError(it)
            }
        loginFlowViewModel.newRegisteredEvent.observe(viewLifecycleOwner) {
            handleThirdPartyLoginNewRegisteredEvent(
                TrackingLoginBody(
                    it.loginType,
                    it.isRegister,
                    it.accountWithThirdParty,
                    it.openIdThirdParty,
                )
            )
        }

        loginFlowViewModel.loginResult.observe(viewLifecycleOwner) {
            handleThirdPartyLoginResult(it)
        }
        loginFlowViewModel.newRegisteredState.observe(viewLifecycleOwner) {
            handleThirdPartyLoginNewRegisteredState(it)
        }
        // This view model belongs to the host activity, so lineLoginResult and the login type are
        // shared with the activity; it is set here before onStart reads it.
        mainViewModel = ViewModelProvider(requireActivity())[LoginMainActivityViewModel::class.java]
        mainViewModel.lineLoginResult.observe(viewLifecycleOwner) {
            handleLineLoginResult(it)

        }
        return (inflater.inflate(
            LoginLayoutRes.independent_login_view, container, false))
    }

    override fun onDestroyView() {
        coroutineScope.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        val loginEvent = LoginEventBuilder(requireContext()).prepare()
        // The old value is read before the flag is set, so only the first onStart runs the login
        // flow.
        val alreadyStarted = loginStarted
        loginStarted = true

        if (alreadyStarted) {
            // The login flow runs once per fragment; later starts only restart the animation.
        } else if (args.authToken.isBlank()) {

            openThirdPartyLogin()
        } else {
            // Either getString call yields null when the fragment has no context.
            val ctx = context
            val cityAreaHolder = CityAreaHolder.getInstance()
            cityAreaHolder.getCity()
            cityAreaHolder.getArea()
            AnalyticsTracker.getInstance().sendLoginEvent(
                ctx?.getString(AnalyticsStringResources.fa_login_method_shop_account),
                ctx?.getString(AnalyticsStringResources.fa_login_status_start),
                null,
            )
            mainViewModel.setLoginType(LoginType.ThirdParty)
            // The view model decides when it calls the trailing lambda, which opens the same web
            // login as a blank token.
            loginFlowViewModel.doThirdPartyLogin(args.authToken, loginEvent) {
                openThirdPartyLogin()
            }
        }
        // A new animation job is launched on each start because onStop cancels the previous one.
        job = coroutineScope.launch { animateWaitingText() }
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
        // This clears the helper that was also handed to the view model factory.
        compositeDisposableHelper.compositeDisposable.clear()
    }

    /**
     * authToken comes from the fragment's arguments, and a blank value chooses the web login path.
     */
    private val args: AuthTokenLoginFragmentArgs by args()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private fun openThirdPartyLogin() {
        val route =
            VelteRo.route(RouteKeys.routingIndependentThirdPartyLoginWebFragment)
                .apply {
                    // ScreenInfoAction sets ContentFrameInit on the route info.
                    withInfo(CouponRepository(null, true))
                    withInfo(ScreenInfoAction)
                }
        route.navigate(activity, null)
    }

    private suspend fun animateWaitingText() {
        val waitingMessage = getString(AnalyticsStringResources.login_sso_waiting_message)
        var index = 0
        while (true) {
            // The dot count cycles through 0, 1, 2, 3 as index grows, so with the 500 ms delay the
            // full cycle takes 2 seconds.
            waitingTextView?.text = waitingMessage + ".".repeat(index % 4)
            index++
            delay(500)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The cast accepts only null or a ThirdPartyLoginPresenter; with no presenter, both menu
        // calls are skipped.
        val presenter = CouponDetailPresenter.getInstance().value as ThirdPartyLoginPresenter?
        presenter?.clearMenu()
        val presenter2 = CouponDetailPresenter.getInstance().value as ThirdPartyLoginPresenter?
        presenter2?.hideMenu()
        setActionBarTitle(getString(AnalyticsStringResources.login_sso_waiting_title))
    }

}
