/*
 * Shows the detail screen for one shop coupon and serves as the view side of a presenter. onCreate
 * builds a CouponDetailPresenterImpl from the coupon id argument and a model tied to the host
 * activity, and the presenter then drives the screen through the CouponDetailView callbacks below.
 * onCreateView binds the labelled rows. Each callback fills rows, changes the bottom button, or
 * shows and hides the progress bar and dialogs. The share menu and the coupon-using navigation
 * read the current item back from the presenter, and onResume asks it to refresh.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.animation.ValueWrapper
import app.coupon3.CouponDetailClickListener
import coupondetail.CouponDetailModel
import coupondetail.CouponDetailPresenter
import app.coupon3.CouponDetailPresenterImpl
import app.coupon3.CouponDetailView
import couponres.CouponLayouts
import app.coupon5.IdRes2
import couponres.StringRes2
import app.dispatch.DialogClickHandler
import shared.SharedStrings
import app.nav.AppVersion
import app.rx.AnalyticsTracker
import app.util2.DebouncedClickListener
import app.util2.ImageLoader

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.view.ShopCouponDetailBottomButton

import router.NyRouter
import router.RouteKeys

import theme.ColorUtils
import ui.DensityUtils
import theme.ThemeManager

import share.Shareable

import views.ViewUtils

import routing.AppRouter
import navigation.CouponUsingArgs

import tracking.SerialTracker

import dialog.DialogHelper

import commonres.R_string_common
import commonres.ShopHomeResourceIds

import sharemenu.ShareActionListener
import sharemenu.ShareMenuBinder

class ShopCouponDetailFragment : ActionBarFragment(), CouponDetailView {

    /**
     * Created in onCreate. Every lifecycle and view callback after that reads it, so none of them
     * may run before onCreate.
     */
    private lateinit var presenter: CouponDetailPresenter

    /**
     * Set only when the context passed to onAttach is a FragmentActivity. Otherwise it stays
     * uninitialized, and the first read in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var attachedActivity: FragmentActivity
    private lateinit var progressBar: ProgressBar
    private lateinit var couponImg: ImageView
    private lateinit var couponTitle: TextView
    private lateinit var couponVipBadge: TextView
    private lateinit var couponCount: TextView
    private lateinit var explainContent: TextView
    private lateinit var familyDesc: TextView
    private lateinit var collectRangeContent: TextView
    private lateinit var useRangeContent: TextView
    private lateinit var useShopContent: TextView
    private lateinit var commentView: View
    private lateinit var commentContent: TextView
    private lateinit var takeButton: ShopCouponDetailBottomButton

    /**
     * Created on first use and then reused: showError shows this same instance and
     * showConfirmDialog dismisses it. Because isCancelable is false, back presses and outside
     * touches cannot close it, so only that dismiss call does.
     */
    private val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment().apply {
            isCancelable = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringRes2.coupon_detail_title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            this.attachedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Missing arguments fall back to INITIAL_VALUE_COUPON_ID. A present bundle without the key
        // also reads as 0, because Bundle.getLong defaults to 0L, so both cases reach the
        // presenter as coupon id 0.
        val couponId =
            arguments?.getLong("com.torlanix.coupon.couponId") ?: INITIAL_VALUE_COUPON_ID
        this.presenter = CouponDetailPresenterImpl(this, CouponDetailModel(this.attachedActivity), couponId)
        // The direct-take flag is false when there are no arguments or the key is absent.
        this.presenter.setLoading(
            arguments?.getBoolean("com.torlanix.coupon.istakedirect") ?: false
        )
        // The recorded label is the coupon_detail_serial string with presenter.getTimestamp()
        // appended as text; for example, a timestamp of 42 gives that string followed by 42.
        SerialTracker.getInstance().record(
            activity,
            getString(StringRes2.coupon_detail_serial) + this.presenter.getTimestamp()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // The binder receives the menu and a listener, and onShare runs only when the share action
        // fires.
        ShareMenuBinder(
            attachedActivity,
            menu,
            object : ShareActionListener {
                override fun onShare() {
                    // Nothing is tracked or shared until the presenter holds an item; a null item
                    // ends the handler here, before both analytics calls.
                    val couponItem = presenter.getItem() ?: return
                    AnalyticsTracker.getInstance().trackEvent(
                        getString(StringRes2.ga_category_share_coupon),
                        getString(StringRes2.ga_action_share),
                        couponItem.content.id.toString()
                    )
                    AnalyticsTracker.getInstance().trackClick(
                        resources.getString(StringRes2.fa_share_button),
                        null,
                        null,
                        resources.getString(StringRes2.fa_coupon_detail),
                        couponItem.content.id.toString(),
                        null
                    )

                    // The shareable only builds the description and link text. Both go to the
                    // presenter's loadBarcode together with the content id.
                    val shareable =
                        Shareable.CouponShareable(
                            context,
                            couponItem.shop.title,
                            couponItem.coupon.name,
                            couponItem.content.id
                        )
                    presenter.loadBarcode(
                        attachedActivity,
                        shareable.createDescription(),
                        shareable.createLink(),
                        couponItem.content.id
                    )
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(CouponLayouts.shop_coupon_detail_fragment, container, false)

        progressBar = view.findViewById(IdRes2.coupon_progressbar)
        couponImg = view.findViewById(IdRes2.id_img_coupon_pic)
        couponTitle = view.findViewById(IdRes2.id_tv_coupon_detail_titlebar)
        couponVipBadge = view.findViewById(IdRes2.id_tv_coupon_vip)
        couponCount = view.findViewById(IdRes2.id_tv_coupon_count)

        // Each detail row is an included layout whose title and content views share the same ids.
        // Each lookup is therefore made on that row's root, since searching the whole fragment
        // view would return the same first match for every row.
        val explainItemView =
            view.findViewById<View>(IdRes2.id_inc_coupon_detail_item_explain)
        val explainTitle: TextView =
            explainItemView.findViewById(IdRes2.id_tv_coupon_item_description_title)
        explainContent =
            explainItemView.findViewById(IdRes2.id_tv_coupon_item_description_content)
        familyDesc = explainItemView.findViewById(IdRes2.id_tv_coupon_item_description_family)

        val itemCollect = view.findViewById<View>(IdRes2.id_inc_coupon_detail_item_collect)
        val collectTitle: TextView =
            itemCollect.findViewById(IdRes2.id_tv_coupon_item_description_title)
        collectRangeContent =
            itemCollect.findViewById(IdRes2.id_tv_coupon_item_description_content)
        val itemExpire = view.findViewById<View>(IdRes2.id_inc_coupon_detail_item_expire)
        val expireTitle: TextView =
            itemExpire.findViewById(IdRes2.id_tv_coupon_item_description_title)
        useRangeContent = itemExpire.findViewById(IdRes2.id_tv_coupon_item_description_content)
        val itemBranch = view.findViewById<View>(IdRes2.id_inc_coupon_detail_item_branch_store)
        val storeTitle: TextView =
            itemBranch.findViewById(IdRes2.id_tv_coupon_item_description_title)
        useShopContent =
            itemBranch.findViewById(IdRes2.id_tv_coupon_item_description_content)

        // Kept as a field because showCouponDetail hides this whole row when there is no remark.
        commentView = view.findViewById(IdRes2.id_inc_coupon_detail_item_comment)
        val commentTitle =
            commentView.findViewById<TextView>(IdRes2.id_tv_coupon_item_description_title)
        commentContent =
            commentView.findViewById(IdRes2.id_tv_coupon_item_description_content)
        // The attention row is filled once here with fixed strings and no callback changes it
        // afterwards.
        val itemAttention =
            view.findViewById<View>(IdRes2.id_inc_coupon_detail_item_attention)
        val attentionTitle =
            itemAttention.findViewById<TextView>(IdRes2.id_tv_coupon_item_description_title)
        val attentionContent =
            itemAttention.findViewById<TextView>(IdRes2.id_tv_coupon_item_description_content)

        takeButton = view.findViewById(IdRes2.coupon_detail_status_btn)
        // Row titles are static text set at inflation; the presenter callbacks fill only the
        // content views.
        explainTitle.text = getString(StringRes2.coupon_explain)
        collectTitle.text = getString(StringRes2.detail_item_title_take_period)
        expireTitle.text = getString(StringRes2.detail_item_title_use_period)
        storeTitle.text = getString(StringRes2.coupon_branch_store)
        commentTitle.text = getString(StringRes2.coupon_comment)
        attentionTitle.text = getString(StringRes2.coupon_warning)
        attentionContent.text = getString(StringRes2.coupon_warning_content)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is cleared each time the view hierarchy is destroyed, which pairs it with
        // onCreateView rather than with the fragment's whole life.
        this.presenter.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the presenter reloads whenever the screen
        // comes back to the foreground.
        this.presenter.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores presenter.isUsable() under the same key the launch arguments use for the
        // direct-take flag.
        outState.putBoolean("com.torlanix.coupon.istakedirect", this.presenter.isUsable())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so each return to the screen reports the screen name again.
        sendGaScreen(getString(StringRes2.ga_screen_name_coupon_detail))
    }

    override fun showCouponItem(mCouponItem: PhpCouponItem) {
        // The button renders the item itself. The listener receives this fragment and the value 1,
        // while showUseCoupon passes 0 to the same listener type.
        takeButton.showCouponItem(mCouponItem, CouponDetailClickListener(this, 1))
    }

    override fun showEmptyState() {
        val defaultButton: Button = takeButton
        // When the presenter reports empty, a click sets the presenter's current item back onto
        // it, and does nothing if that item is null. Otherwise it turns the loading flag on and
        // opens the login route from the host activity.
        val clickListener = object : DebouncedClickListener(1000L) {
            override fun onDebouncedClick(view: View) {
                if (this@ShopCouponDetailFragment.presenter.isEmpty()) {
                    val item = this@ShopCouponDetailFragment.presenter.getItem()
                    item?.let { presenter.setItem(item) }
                } else {
                    presenter.setLoading(true)
                    AppRouter.loginRoute().navigate(this@ShopCouponDetailFragment.activity, null)
                }
            }
        }
        // The button is configured directly here rather than through
        // ShopCouponDetailBottomButton's show methods, so its theme, label, enabled state and
        // listener are all set explicitly.
        ThemeManager.getInstance().applyButtonTheme(defaultButton)
        defaultButton.setText(SharedStrings.btn_coupon_take)
        defaultButton.isEnabled = true
        defaultButton.setOnClickListener(clickListener)
    }

    override fun showUseCoupon(mCouponItem: PhpCouponItem) {
        takeButton.showUseCoupon(mCouponItem, CouponDetailClickListener(this, 0))
    }

    override fun showUseSuccess() {
        familyDesc.visibility = View.VISIBLE
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    override fun showCouponDetail(mCouponItem: PhpCouponItem) {
        // A null coupon or null count_limit is shown as 0. The formatted string is parsed as HTML,
        // so markup in the resource is rendered.
        couponCount.text =
            Html.fromHtml(
                getString(
                    StringRes2.coupon_total_count,
                    mCouponItem.coupon?.count_limit ?: 0
                )
            )
        explainContent.text = mCouponItem.coupon?.description ?: ""
        // Both dates pass through presenter.findCode before being joined as start - end; values A
        // and B display as A - B.
        val startDateStr: String = presenter.findCode(mCouponItem.start_date)
        val endDateStr: String = presenter.findCode(mCouponItem.end_date)
        collectRangeContent.text = String.format("%s - %s", startDateStr, endDateStr)

        // The display type selects one of three formats, and any other type leaves the row empty.
        // Only ByCouponStartEndDate uses the coupon's own use dates. The duration branches fill a
        // template with use_duration, and the NotNow branch passes useAfterDayIncluded first; for
        // example, 3 and 30 are passed in that order.
        useRangeContent.text = when (mCouponItem.coupon.useRangeDisplayType) {
            PhpCouponElement.UseRangeDisplayType.ByCouponStartEndDate -> {
                val useStartDateStr = presenter.findCode(mCouponItem.coupon.use_start_date)
                val useEndDateStr = presenter.findCode(mCouponItem.coupon.use_end_date)
                String.format("%s - %s", useStartDateStr, useEndDateStr)
            }
            PhpCouponElement.UseRangeDisplayType.ByDurationDateNow -> {
                String.format(
                    getString(StringRes2.coupon_detail_usingtime_now),
                    mCouponItem.coupon?.use_duration
                )
            }
            PhpCouponElement.UseRangeDisplayType.ByDurationDateNotNow -> {
                String.format(
                    getString(StringRes2.coupon_detail_usingtime_not_now),
                    mCouponItem.coupon?.useAfterDayIncluded,
                    mCouponItem.coupon?.use_duration
                )
            }
            else -> ""
        }
        useShopContent.text = mCouponItem.coupon?.store ?: ""
        // A null or empty remark hides the whole comment row instead of leaving a blank value
        // under its title.
        if (mCouponItem.coupon.remark != null && mCouponItem.coupon.remark != "") {
            commentContent.text = mCouponItem.coupon.remark
        } else {
            commentView.visibility = View.GONE
        }
    }

    override fun showCouponCode(mCouponItem: PhpCouponItem) {
        couponTitle.text = mCouponItem.content?.title ?: ""
        ImageLoader.getInstance(attachedActivity).load(mCouponItem.content?.uuid ?: "", couponImg)
        // Each call also reports a screen event, carrying the content title and the presenter
        // timestamp as text.
        AnalyticsTracker.getInstance().trackScreen(
            getString(StringRes2.fa_coupon_detail),
            mCouponItem.content?.title ?: "",
            presenter.getTimestamp().toString(),
            false
        )
    }

    override fun showCouponImage(mCouponItem: PhpCouponItem) {
        // The button and all detail rows are redrawn from the given item before the success toast
        // appears.
        showCouponItem(mCouponItem)
        showCouponDetail(mCouponItem)
        AppVersion.showToast(attachedActivity, getString(StringRes2.coupon_receive_success))
    }

    override fun showProgress() {
        takeButton.showProgress()
    }

    override fun showRetry() {
        // Only the count line is hidden; the other rows keep whatever they last showed.
        couponCount.visibility = View.GONE
    }

    override fun showExpired() {
        takeButton.showExpired()
    }

    override fun showMessage(msg: String) {
        DialogHelper.showDialog(context, msg, null)
    }

    override fun dismissDialog() {
        // Makes the fragment's progress bar visible; navigateBack hides it again.
        progressBar.visibility = View.VISIBLE
    }

    override fun showConfirmDialog() {
        loadingDialog.dismiss()
    }

    override fun showError() {
        // Shows the shared non-cancelable loading dialog through parentFragmentManager.
        loadingDialog.show(parentFragmentManager, "")
    }

    override fun navigateBack() {
        progressBar.visibility = View.GONE
    }

    /**
     * Shows an error dialog titled with coupon_taked_over_dialog_title and a null message. Its
     * clicks go to a DialogClickHandler that holds this fragment. It is shown through the
     * activity's supportFragmentManager, unlike the loading dialog.
     */
    override fun refreshCoupon() {
        attachedActivity.getString(R_string_common.dialog_error_title)
        val title = attachedActivity.getString(StringRes2.coupon_taked_over_dialog_title)
        val clickHandler = DialogClickHandler(this)
        val fragmentManager = attachedActivity.supportFragmentManager
        val errorDialog = ErrorDialogFragment()
        errorDialog.onClickListener = clickHandler
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", null)
        errorDialog.arguments = bundle
        errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
    }

    override fun showVipBadge() {
        couponVipBadge.visibility = View.VISIBLE
        couponVipBadge.text = getString(StringRes2.coupon_vip_badge_text)
        // The values 2, 32 and 19 go to DensityUtils.dpToPx with the activity's display metrics.
        // The results become the corner radius and then the width and height of the badge
        // background.
        val background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPx(
                2.0f,
                this@ShopCouponDetailFragment.attachedActivity.resources.displayMetrics
            ).toFloat()
            setSize(
                DensityUtils.dpToPx(
                    32.0f,
                    this@ShopCouponDetailFragment.attachedActivity.resources.displayMetrics
                ),
                DensityUtils.dpToPx(
                    19.0f,
                    this@ShopCouponDetailFragment.attachedActivity.resources.displayMetrics
                )
            )
        }
        couponVipBadge.background = background
        // Both color arguments are the same themed badge color taken from ValueWrapper's
        // resources.
        ViewUtils.setBackgroundColors(
            couponVipBadge,
            ThemeManager.getInstance().themedColor(
                ValueWrapper.getInstance().resources
                    .getColor(ShopHomeResourceIds.bg_buythenget_badge)
            ),
            ThemeManager.getInstance().themedColor(
                ValueWrapper.getInstance().resources
                    .getColor(ShopHomeResourceIds.bg_buythenget_badge)
            )
        )
        couponVipBadge.setTextColor(
            ThemeManager.getInstance().themedTextColor(ColorUtils.defaultColor())
        )
    }

    fun navigateToCouponUsing(membershipOnly: Boolean) {
        // With membershipOnly, the id is the coupon's user_coupon_id, or 0 when the presenter has
        // no item or the item has no coupon. Otherwise the value comes from
        // presenter.getTimestamp().
        val currentCouponId: Long = if (membershipOnly) {
            val couponItem: PhpCouponItem? = presenter.getItem()
            val coupon: PhpCouponElement? = couponItem?.coupon
            coupon?.user_coupon_id ?: 0L
        } else {
            presenter.getTimestamp()
        }

        // The route arguments carry the chosen id, the membershipOnly flag and the literal label
        // "coupon", and the route is navigated from the host activity.
        val routeMeta = NyRouter.Factory.build(RouteKeys.routingShopCouponUsingFragment)
        routeMeta.withInfo(CouponUsingArgs(currentCouponId, membershipOnly, "coupon"))
        routeMeta.withInfo { setOption(CouponUsingRouteOption) }
        routeMeta.navigate(this.activity, null)
    }

    companion object {
        /**
         * Coupon id handed to the presenter when the fragment has no arguments.
         */
        private const val INITIAL_VALUE_COUPON_ID: Long = 0L
    }
}
