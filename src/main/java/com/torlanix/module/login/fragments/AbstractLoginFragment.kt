package com.torlanix.module.login.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.nineyirouter.RouteMeta
import w8.ThirdPartyLoginPresenter
import app.shared2.CityAreaHolder
import app.shared2.CouponDetailPresenter
import app.shared2.InfoModuleDialogHolder
import app.shared2.MemberInfoPresenter

open class AbstractLoginFragment : RetrofitActionBarFragment() {

    lateinit var mActivity: FragmentActivity

    fun cityAreaHolder(): CityAreaHolder = CityAreaHolder.getInstance()
    fun memberInfoPresenter(): MemberInfoPresenter = MemberInfoPresenter.getInstance()
    fun infoModuleDialogHolder(): InfoModuleDialogHolder = InfoModuleDialogHolder.getInstance()

    /** The holder the login screens keep the member's phone number and country in. */
    fun infoModuleHolder(): InfoModuleDialogHolder = infoModuleDialogHolder()

    /** The activity this login screen is attached to. */
    fun getHostActivity(): FragmentActivity = mActivity

    fun setHostActivity(activity: FragmentActivity) {
        mActivity = activity
    }

    /** The login screens' progress indicator. */
    fun getProgressHelper(): MemberInfoPresenter = memberInfoPresenter()

    /** The login analytics timing the screens report with. */
    fun getLoginManager(): CityAreaHolder = cityAreaHolder()

    /** The same login analytics timing, as the login result observers read it. */
    fun loginTimingSourceProvider(): CityAreaHolder = cityAreaHolder()

    /** Holds the callback of whoever opened the login, told of results and of the end. */
    fun getLoginCallbackHolder(): InfoModuleDialogHolder = infoModuleDialogHolder()
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The cast throws ClassCastException if the host activity is not a FragmentActivity, so
        // this fragment may only be attached to one.
        this.mActivity = activity as FragmentActivity

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A safe cast is not used: a non-null value of another type throws here, while null simply
        // skips the refresh.
        val presenter = CouponDetailPresenter.getInstance().value as ThirdPartyLoginPresenter?
        presenter?.refreshMenu()

    }

    override fun onStop() {
        super.onStop()
    }
    /**
     * Scoped to this fragment, so subclasses can tag a route with the login screen info without
     * repeating the lambda.
     */
    fun RouteMeta.withLoginInfo() = apply {
        withInfo(InfoSetter)
    }

    /** Opens [route] the way the login screens open: inside the login content frame. */
    fun applyRouteOptions(route: RouteMeta) {
        route.withLoginInfo()
    }

    fun setupRouteMeta(route: RouteMeta) {
        route.withLoginInfo()
    }


}
