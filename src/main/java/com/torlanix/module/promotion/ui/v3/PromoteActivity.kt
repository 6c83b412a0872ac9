/*
 * Hosts a single promotion's detail screen: onCreate reads a shopping-cart flag and a promotion id
 * from the intent, sets up the toolbar, and places PromoteDetailFragment into content_frame with
 * those values under its own keys. As a ToolbarController it lets fragments recolour the toolbar
 * and set the app bar elevation. Back presses go first to the fragment in content_frame when that
 * fragment is a BackPressHandler. onCreate also records the promotion for analytics and updates
 * the bottom navigation.
 */
package com.torlanix.module.promotion.ui.v3

import app.rx.AnalyticsTracker
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import theme.UserLevel
import app.clicks.ClickDispatcher
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.ui.NYAppBarLayout
import app.dispatch.BottomNavigationVisibility
import common.CommonIdRes
import navigation.FragmentSwitcher
import promotionres.IdRes2
import promotionres.PromotionLayouts
import toolbarcontrol.ToolbarController
import rx.CompositeDisposableHelper
import viewutil.BackPressHandler
import app.util2.ViewFinder

/**
 * 特惠方案容器
 *
 */
class PromoteActivity : NyBaseDrawerActivity(), ToolbarController {

    /**
     * Both views are looked up from the activity's content, so they are read only after
     * setContentView in onCreate.
     */
    private val appBarLayout: NYAppBarLayout by ViewFinder.lazyFindActivityView(this, IdRes2.promote_toolbar_root)

    private val toolbar: Toolbar by ViewFinder.lazyFindActivityView(this, CommonIdRes.toolbar)

    private var isShoppingCart = false

    /**
     * Stays 0 when the extra is absent.
     */
    private var promotionId = DEFAULT_PROMOTION_ID

    /**
     * Its disposables are cleared each time the activity stops.
     */
    private val cache = CompositeDisposableHelper()

    override fun setToolbarColor(@ColorInt color: Int) {
        toolbar.setBackgroundColor(color)
    }

    /**
     * The activity requests no elevation change itself; fragments drive it through setElevation.
     */
    override fun getElevationLevel(): UserLevel = UserLevel.DontChange

    override fun setElevation(elevation: UserLevel) {
        UserLevel.elevate(appBarLayout, elevation)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        // The fragment gets the first chance to handle the press; returning true consumes it, and
        // the activity does not go back.
        if (fragment is BackPressHandler && fragment.handleBackPress()) {
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PromotionLayouts.promote_activity)

        intent.extras.let {
            // Without extras an empty bundle is used, so the defaults apply: isShoppingCart false
            // and promotionId 0.
            val extras = it ?: Bundle()
            isShoppingCart =
                extras.getBoolean(
                    "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
                    false
                )
            promotionId = extras.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
                DEFAULT_PROMOTION_ID
            )
        }

        setSupportActionBar(toolbar)
        toolbar.title = ""

        // The back-navigation click handling is installed only in shopping-cart mode.
        if (isShoppingCart) {
            setBackNavigation(ClickDispatcher(this))
        }

        // Passes the same two values on under the keys that the detail fragment's arguments use.
        val args = Bundle()
        args.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart)
        args.putInt("com.torlanix.promotedetail.promotionid", promotionId)

        // After recreation the fragment manager already holds the restored fragment, so this check
        // prevents adding a second copy.
        if (supportFragmentManager.findFragmentById(IdRes2.content_frame) == null) {
            val fragment = Fragment.instantiate(
                this,
                PromoteDetailFragment::class.java.name,
                args
            )
            FragmentSwitcher().apply {
                this.fragment = fragment
                containerId = IdRes2.content_frame
            }.navigate(this)
        }

        // Sits outside the guard, so it runs on every onCreate, including after recreation.
        AnalyticsTracker.getInstance().trackPromotion(promotionId)
        BottomNavigationVisibility.updateVisibility(this, isShoppingCart)
    }

    override fun onStop() {
        super.onStop()
        cache.disposables.clear()
    }

    companion object {
        const val DEFAULT_PROMOTION_ID = 0
    }
}
