/*
 * Shows a member's coupon history inside a pull-to-refresh container. onCreateView inflates the
 * history layout into a SwipeRefreshLayout and builds a CouponHistoryView through a provider, with
 * this fragment as its refresh listener. It creates a repository and presenter from the
 * CouponComponent, puts the view into the layout's container and starts the first load. A swipe
 * calls onRefresh, which reloads through the same presenter. The view calls refreshCoupons when
 * coupons or the empty state are shown, which stops the spinner. The disposables helper is shared
 * with the presenter and is cleared in onStop.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.AnalyticsTracker;

import baseres.R_layout_common;

import dagger.internal.Preconditions;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.module.coupon.service.CouponApiHandler;
import com.torlanix.module.coupon.service.CouponManager;

import app.coupon6.CouponComponent;
import app.coupon6.CouponComponentHolder;

import app.coupon7.CouponHistoryPresenter;
import couponhistory.CouponHistoryViewContract;

import app.api.mapper.CouponRepository;

import app.coupon5.IdRes2;
import app.coupon5.LayoutRes;
import couponres.StringRes2;

import couponviewmodel.CouponViewModel;

import inject.InstanceProvider;
import inject.LazyProvider;

import java.util.Objects;

import app.dispatch.SharedPrefsStore;

import javax.inject.Provider;

import rx.CompositeDisposableHelper;

import app.cytero.CyteRoPreferences;

public class CouponHistoryFragment extends PullToRefreshFragmentV3 implements CouponHistoryView.OnCouponHistoryRefreshedListener {

    /**
     * Shared with the presenter, which receives this same helper; onStop clears its
     * CompositeDisposable.
     */
    public CompositeDisposableHelper disposables = new CompositeDisposableHelper();
    public CouponHistoryView historyView;
    public CouponHistoryPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the coupon history layout into the pull-to-refresh container
        View fragmentContainer = inflater.inflate(LayoutRes.coupon_history, swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R_layout_common.swipe_refresh_widget, container, false), true);

        CouponComponent couponComponent = (CouponComponent) CouponComponentHolder.couponComponent;
        Objects.requireNonNull(couponComponent);
        FragmentActivity fragment = getActivity();
        Objects.requireNonNull(fragment);
        CompositeDisposableHelper disposables = this.disposables;
        Objects.requireNonNull(disposables);
        // These builder checks repeat the null checks above for the activity, the disposables and
        // this listener; each throws if its value is null.
        Preconditions.checkBuilderRequirement(fragment, Activity.class);
        Preconditions.checkBuilderRequirement(disposables, CompositeDisposableHelper.class);
        Preconditions.checkBuilderRequirement(this, CouponHistoryView.OnCouponHistoryRefreshedListener.class);
        Objects.requireNonNull(fragment, "instance cannot be null");
        InstanceProvider activityProvider = new InstanceProvider<>(fragment);
        Objects.requireNonNull(this, "instance cannot be null");
        InstanceProvider listenerProvider = new InstanceProvider<>(this);
        // The provider builds a CouponHistoryView for the activity and registers this fragment as
        // its OnCouponHistoryRefreshedListener before returning it.
        Provider viewProvider = new CouponHistoryViewProvider(activityProvider, listenerProvider);
        Object uninitialized = LazyProvider.UNINITIALIZED;
        if (!(viewProvider instanceof LazyProvider)) {
            viewProvider = new LazyProvider<>(viewProvider);
        }

        historyView = (CouponHistoryView) viewProvider.get();

        // The presenter is given this contract-typed reference, while the concrete historyView
        // field is used below for presenter, view model and layout setup.
        CouponHistoryViewContract view = (CouponHistoryViewContract) viewProvider.get();

        // The repository is assembled directly from the component's providers; the repository
        // argument is unboxed with intValue, so a null value there would throw
        // NullPointerException.
        CouponManager couponManager = couponComponent.couponManagerProvider.get();
        SharedPrefsStore prefsStore = couponComponent.prefsStoreProvider.get();
        String apiHandlerArg = couponComponent.apiHandlerArgProvider.get();
        CouponApiHandler apiHandler = new CouponApiHandler(apiHandlerArg);
        int repositoryArg = couponComponent.repositoryArgProvider.get().intValue();
        CyteRoPreferences preferences = couponComponent.preferencesProvider.get();
        CouponRepository repository = new CouponRepository(couponManager, prefsStore, apiHandler, repositoryArg, preferences);

        presenter = new CouponHistoryPresenter(
                view,
                disposables,
                repository
        );

        // The history view is added to this container with MATCH_PARENT in both directions,
        // filling it.
        FrameLayout couponHistoryView = fragmentContainer.findViewById(IdRes2.coupon_history_container);

        historyView.setPresenter(presenter);
        // ViewModelProvider is scoped to the activity, so other fragments of the same activity get
        // the same CouponViewModel instance.
        historyView.setViewModel(new ViewModelProvider(requireActivity()).get(CouponViewModel.class));
        couponHistoryView.addView(historyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The first load starts as soon as the view is attached, before the refresh layout is set
        // up.
        presenter.loadData();

        setupRefreshLayout();

        return fragmentContainer;
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads through the same presenter; the spinner stops when the view later
        // calls refreshCoupons.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        // A screen view is logged on every resume, not only on first creation.
        AnalyticsTracker.getInstance().trackScreenView(getString(StringRes2.fa_e_coupon_history), null, null, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // loads after the fragment returns can add new ones.
        disposables.compositeDisposable.clear();
    }

    @Override
    public void refreshCoupons() {
        // Called by the view after it shows coupons or the empty state; ends the pull-to-refresh
        // animation.
        stopRefreshing();
    }
}
