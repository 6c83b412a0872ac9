/*
 * Builds the coupon list screen for one CouponType: a pull-to-refresh layout holding an
 * exchange-entry view above the coupon list. onCreateView gets views and presenters from a coupon
 * component and wires each view to its presenter; the coupon-code and exchange-entry presenters
 * share one disposable helper, and the list presenter shares a CompositeDisposable with the
 * component. Pull-to-refresh reloads through the list presenter. onResume submits any stored
 * coupon code, requests the VIP display settings for the exchange entry and resumes the list
 * presenter.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch.ActionDispatcher
import app.dispatch.ResponseMapper
import app.coupon.take.CouponListModel
import app.coupon.take.CouponCodePresenter
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import app.coupon.exchangeentry.ValleLorEntryView
import app.coupon.exchangeentry.ExchangeEntryPresenter
import app.coupon.exchangeentry.VipSettingsObserver
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.cms.AppConfig
import rx.CompositeDisposableHelper
import q6.CommonLayoutRes
import q6.R_string_common
import app.coupon5.IdRes2
import app.coupon5.LayoutRes
import app.coupon5.StringRes2
import app.coupon6.CouponComponent2
import app.coupon6.CouponComponentHolder
import app.api.mapper.EventReceiver

open class CouponListFragment : PullToRefreshFragmentV3(), CouponListView.OnGiftClickListener {

    lateinit var couponView: CouponListModel
    lateinit var couponPresenter: CouponCodePresenter
    lateinit var cyteroView: ValleLorEntryView
    lateinit var cyteroPresenter: ExchangeEntryPresenter
    lateinit var couponListView: CouponListView
    lateinit var couponListPresenter: CouponListPresenter
    lateinit var couponRepository: EventReceiver
    lateinit var containerLayout: LinearLayout
    /**
     * Read from arguments in onCreate; onCreateView requires it to be non-null.
     */
    var couponType: CouponType? = null

    /**
     * Ends the pull-to-refresh spinner once the list has loaded.
     */
    override fun onListLoaded() {
        stopRefreshing()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The fragment must be created with arguments; an absent key yields null, which then fails
        // the non-null check in onCreateView.
        couponType = arguments!!.getSerializable("com.torlanix.module.coupon.ui.list.coupon.type") as CouponType?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mSwipeRefreshLayout =
            inflater.inflate(CommonLayoutRes.swipe_refresh_widget, container, false) as SwipeRefreshLayout

        // With attachToRoot true, inflate returns the root, so view is the SwipeRefreshLayout with
        // the list layout inside it.
        val view =
            inflater.inflate(LayoutRes.fragment_coupon_list, mSwipeRefreshLayout, true)

        setActionBarTitleRes(StringRes2.coupon_area)

        containerLayout = view.findViewById(IdRes2.outer_linear_layout)

        val couponComponent = CouponComponentHolder.couponComponent as CouponComponent2
        val fragmentActivity: FragmentActivity = activity!!
        val disposableHelper = CompositeDisposableHelper()
        val compositeDisposable = CompositeDisposable()
        val type = couponType!!
        // The same disposableHelper and compositeDisposable are handed to several presenters
        // below, so their subscriptions live in shared containers.
        val couponActivityComponent = couponComponent.ActivityComponent(
            fragmentActivity,
            false,
            disposableHelper,
            compositeDisposable,
            this,
            type
        )
        couponView = couponActivityComponent.presenter.get()
        couponPresenter = CouponCodePresenter(
            couponComponent.couponService.get(),
            couponActivityComponent.presenter.get(),
            disposableHelper,
            false,
            couponComponent.couponLoader.get(),
            couponActivityComponent.createCouponArgs()
        )
        cyteroView = couponActivityComponent.adapterProvider.get()
        cyteroPresenter =
            ExchangeEntryPresenter(
                couponActivityComponent.adapterProvider.get(),
                disposableHelper,
                couponActivityComponent.createCouponArgs(),
                type
            )
        couponListView = couponActivityComponent.listPresenter.get()
        couponListPresenter = CouponListPresenter(
            couponComponent.context.get(),
            couponComponent.couponService.get(),
            couponActivityComponent.listPresenter.get(),
            compositeDisposable,
            couponComponent.scope,
            couponComponent.couponLoader.get(),
            type,
            couponActivityComponent.createCouponArgs()
        )
        couponRepository = couponComponent.eventReceiver.get()

        couponView.setPresenter(couponPresenter)
        // Gives the list presenter direct access to the coupon-code view as well.
        couponListPresenter.couponListModel = couponView
        cyteroView.setPresenter(cyteroPresenter)
        // Index 0 keeps the exchange entry above the list, which is added next to fill the rest.
        containerLayout.addView(cyteroView, 0)
        couponListView.setPresenter(couponListPresenter)

        couponListView.setAdapterOnGiftClickListener(ActionDispatcher(this))
        containerLayout.addView(
            couponListView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        // Runs after mSwipeRefreshLayout is assigned above.
        setupRefreshLayout()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the list presenter's subscriptions, then empties the container that onCreateView
        // filled.
        couponListPresenter.disposables.clear()

        containerLayout.removeAllViews()
    }

    //region onRefresh()
    override fun onRefresh() {
        // Reloads the list; onListLoaded ends the spinner.
        couponListPresenter.loadCoupons(false)
    }
    //endregion

    override fun onResume() {
        super.onResume()

        // Takes a coupon code that was stored for later, then clears it
        val presenter = couponPresenter
        // A stored code is present when the preference is non-empty; a missing key reads as the
        // default "".
        if (!"".equals(
                presenter.couponPreferences.sharedPreferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", ""),
                ignoreCase = true
            )
        ) {
            // Submitted only when logged in, but removed either way, so a code stored while logged
            // out is not kept for a later resume.
            if (AppConfig.isLoggedIn()) {
                presenter.submitCouponCode(
                    presenter.couponPreferences.sharedPreferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", "")
                )
            }
            val editor = presenter.couponPreferences.sharedPreferences.edit()
            editor.remove("com.torlanix.module.coupon.pending_code_coupon_code")
            // apply writes to disk asynchronously.
            editor.apply()
        }

        val exchangePresenter = cyteroPresenter
        val appAreaCode = AppConfig.cms.appAreaCode
        val disposableHelper = exchangePresenter.mCompositeDisposableHelper
        // If the stream completes with no item, single emits an empty VIPMemberDisplaySettingsData
        // so the observer still gets a value.
        val single: Single<VIPMemberDisplaySettingsData> =
            TorlaNixApiClient.getVIPMemberDisplaySettings(appAreaCode)
                .map(ResponseMapper.vipSettingsMapper)
                .single(VIPMemberDisplaySettingsData())
        val disposable: Disposable = single.subscribeWith(VipSettingsObserver(exchangePresenter))
        // Kept in the exchange presenter's helper; each resume starts a new request.
        disposableHelper.compositeDisposable.add(disposable)

        val listView = couponListView
        // The screen name is tracked only for the CYTERO list.
        if (listView.presenter.couponType == CouponType.CYTERO) {
            listView.gaTracker.sendScreenName(listView.context.getString(R_string_common.ga_shop_cytero_list))
        }
        listView.presenter.onResume()
    }
}
