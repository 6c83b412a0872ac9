/*
 * Shows a coupon being used or checked, and serves as the view that CouponUsePresenter drives.
 * onCreateView builds the presenter from the route arguments and binds the views. The presenter
 * then calls back to show progress, the code banner, dialogs or description blocks. The
 * presenter's fromSerialNumber flag chooses the action bar title, the analytics screen names and
 * whether the not-at-family hint shows. onResume starts redemption and raises screen brightness,
 * and onPause undoes the brightness change. onAttach must store the activity before onCreateView
 * runs, because the brightness controller and the added views are built from it.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponUsingFragmentArgs

import app.dispatch.BaseStringRes
import app.rx.AnalyticsTracker
import app.couponuse.ClickListener
import app.coupon3.CouponUseContract
import app.coupon3.CouponUsePresenter
import app.coupon3.CouponUseView
import app.couponuse.DialogButtonListener
import app.coupon5.ColorRes
import app.coupon5.CouponFilter
import app.coupon.IdRes
import app.coupon5.LayoutRes
import app.coupon.StringRes
import app.common.BrightnessController

import theme.ColorUtils
import ui.DensityUtils
import theme.ThemeManager

import views.ViewUtils

import app.navargs.navArgs

import dialog.DialogHelper

class ShopCouponUsingFragment : ActionBarFragment(), CouponUseView {

    private lateinit var mCodeBanner: CouponCodeBanner
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mOkBtn: Button
    private lateinit var mDescLayout: ViewGroup
    private lateinit var mNotAtFamilyTxt: TextView
    /**
     * Created in onCreateView, and every later lifecycle callback reads fromSerialNumber or
     * couponId from it.
     */
    private lateinit var mPresenter: CouponUseContract
    private lateinit var mBrightnessHelper: BrightnessController
    /**
     * Assigned only when the attached context is an Activity; otherwise it stays uninitialized and
     * onCreateView throws on first access.
     */
    private lateinit var mAttachedActivity: Activity

    private val args: ShopCouponUsingFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Activity)?.let {
            mAttachedActivity = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutView = inflater.inflate(LayoutRes.coupon_using_layout, container, false)

        val couponId = args.couponId
        // A missing coupon type becomes an empty string, so the presenter never gets null here.
        val couponType = args.couponType ?: ""
        val isAlreadyUsed = args.isAlreadyUsed
        // Passing this as the view lets the presenter call the showProgress, showCodeBanner and
        // dialog methods below.
        mPresenter = CouponUsePresenter(this, couponId, isAlreadyUsed, couponType)

        mCodeBanner = layoutView.findViewById(IdRes.coupon_using_code_banner)
        mProgressBar = layoutView.findViewById(IdRes.coupon_progressbar)
        mOkBtn = layoutView.findViewById(IdRes.coupon_using_bottom_btn)
        mDescLayout = layoutView.findViewById(IdRes.coupon_using_desc_layout)
        mNotAtFamilyTxt = layoutView.findViewById(IdRes.coupon_using_not_at_family)

        mBrightnessHelper = BrightnessController(mAttachedActivity)
        ThemeManager.getInstance().applyButtonTheme(mOkBtn)
        // The bottom button's listener gets DEFAULT_INT (0), while the not-at-family text gets 1.
        mOkBtn.setOnClickListener(ClickListener(this, DEFAULT_INT))
        return layoutView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Checking by serial number gets the check title, and every other case gets the using
        // title.
        if (mPresenter.fromSerialNumber) {
            setActionBarTitle(getString(BaseStringRes.coupon_check))
        } else {
            setActionBarTitleRes(BaseStringRes.coupon_using)
        }
    }

    override fun onStart() {
        super.onStart()

        if (mPresenter.fromSerialNumber) {
            sendGaScreen(getString(StringRes.ga_coupon_using_check))
        } else {
            sendGaScreen(getString(StringRes.ga_coupon_using_use))
        }
    }

    override fun onResume() {
        super.onResume()

        val shopCouponUsingGa = if (mPresenter.fromSerialNumber) {
            getString(BaseStringRes.ga_coupon_using_check)
        } else {
            getString(BaseStringRes.ga_coupon_using_use)
        }

        // The coupon id is logged as text along with the screen name chosen above.
        AnalyticsTracker.getInstance().logScreenView(getString(StringRes.fa_coupon_barcode), shopCouponUsingGa, mPresenter.couponId.toString(), false)

        // The request starts only while the bar is INVISIBLE. showProgress and hideProgress set it
        // to VISIBLE or GONE, so once either has run, later resumes skip redeem.
        if (mProgressBar.visibility == View.INVISIBLE) {
            mPresenter.redeem()
        }

        // Full brightness applies while the screen is in front, and onPause resets it by passing
        // -1.0f.
        mBrightnessHelper.setScreenBrightness(1.0f)
    }

    override fun onPause() {
        super.onPause()

        mBrightnessHelper.setScreenBrightness(-1.0f)
    }

    override fun showProgress() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        mProgressBar.visibility = View.GONE
    }

    override fun showCodeBanner(useStatus: PhpCouponUseStatus, fromSerialNumber: Boolean) {
        // The bottom button appears only once a banner is shown; showFamilyDesc hides it again.
        mCodeBanner.show(CouponFilter, useStatus, fromSerialNumber)
        mOkBtn.visibility = View.VISIBLE
    }

    override fun showUnknownTypeDialog() {
        // The button listener is built with DEFAULT_INT here, whereas showExchangeFailed uses 1.
        DialogHelper.showDialog(context, null, getString(StringRes.coupon_unknown_type_dialog_msg), null, DialogButtonListener(this, DEFAULT_INT), null, null, false, null)
    }

    override fun showExchangeFailed(useStatus: PhpCouponUseStatus) {
        // The dialog body is the message carried in the use status.
        DialogHelper.showDialog(context, getString(StringRes.coupon_exchange_failed_dialog_title), useStatus.msg, null, DialogButtonListener(this, 1), null, null, false, null)
    }

    /**
     * The suppression covers the formatted getString call for the how-to-get message.
     */
    @SuppressLint("StringFormatInvalid")
    override fun showFamilyDesc(use: PhpCouponUseStatus) {
        // The block is inflated with no parent and then appended to mDescLayout, so each call adds
        // another copy.
        val rootView = LayoutInflater.from(mAttachedActivity).inflate(LayoutRes.coupon_using_desc, null)

        // The layout holds the same title and message pair twice. subView is reused to find each
        // copy's children under identical ids.
        var subView = rootView.findViewById<View>(IdRes.coupon_using_explain)
        val titleTxt = subView.findViewById<TextView>(IdRes.coupon_using_desc_title).apply {
            ViewUtils.setTextColors(this, ColorUtils.getThemeColor(), ColorUtils.getThemeColor())
        }
        val descTxt = subView.findViewById<TextView>(IdRes.coupon_using_desc_msg)

        subView = rootView.findViewById(IdRes.coupon_using_howtoget)
        val titleTxt2 = subView.findViewById<TextView>(IdRes.coupon_using_desc_title).apply {
            ViewUtils.setTextColors(this, ColorUtils.getThemeColor(), ColorUtils.getThemeColor())
        }
        val descTxt2 = subView.findViewById<TextView>(IdRes.coupon_using_desc_msg)

        titleTxt.text = getString(StringRes.coupon_using_family_explain_title)
        descTxt.text = getString(StringRes.coupon_using_family_explain_msg)

        titleTxt2.text = getString(StringRes.coupon_using_family_howtoget_title)
        // The message is formatted with use.coupon.family_famiport_button_name as its argument.
        descTxt2.text = getString(StringRes.coupon_using_family_howtoget_msg, use.coupon.family_famiport_button_name)

        mDescLayout.addView(rootView)

        // show family explain, hide the bottom button
        mOkBtn.visibility = View.GONE

        updateNotAtFamilyVisibility()
    }

    override fun addShopScreenHint() {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The 20 dp top margin is converted to pixels with the activity's display metrics.
        params.setMargins(0, DensityUtils.dpToPx(20f, mAttachedActivity.resources.displayMetrics), 0, 0)
        val screenToShopTxt = TextView(mAttachedActivity)
        screenToShopTxt.text = (getString(StringRes.coupon_using_show_screen_to_shop))
        screenToShopTxt.setTextColor(resources.getColor(ColorRes.coupon_desc_black))
        screenToShopTxt.textSize = 15f
        screenToShopTxt.layoutParams = params
        mDescLayout.addView(screenToShopTxt)

        updateNotAtFamilyVisibility()
    }

    /**
     * Runs after each description block is added. When fromSerialNumber is false, it also attaches
     * the click listener with id 1.
     */
    private fun updateNotAtFamilyVisibility() {
        if (mPresenter.fromSerialNumber) {
            mNotAtFamilyTxt.visibility = View.GONE
        } else {
            mNotAtFamilyTxt.visibility = View.VISIBLE
            mNotAtFamilyTxt.setOnClickListener(ClickListener(this, 1))
        }
    }

    companion object {
        /**
         * This listener id is shared by the bottom button and the unknown-type dialog.
         */
        private const val DEFAULT_INT = 0
    }
}
