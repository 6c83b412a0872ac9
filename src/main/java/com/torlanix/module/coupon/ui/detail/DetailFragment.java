/*
 * Builds the gift-coupon detail screen by hand from the shared CouponComponent and returns it as
 * the fragment's view. onCreateView reads the coupon id, slave id and origin string from the
 * arguments and wraps them in InstanceProviders. It feeds them, with one CountdownTicker, into a
 * view factory and a presenter factory, and wraps each factory in LazyProvider. It then takes the
 * view and the presenter, links them, hands the view the activity and this fragment as action-bar
 * controller, and logs a screen view. onResume forwards to the view, which onCreateView has
 * already set by then in the fragment lifecycle.
 */
package com.torlanix.module.coupon.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import baseres.R_string_common;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.module.coupon.service.CouponManager;

import countdown.CountdownTicker;

import app.coupon6.CouponComponent;
import app.coupon6.CouponComponentHolder;

import coupondetail.DetailPresenter;
import coupondetail.DetailPresenterFactory;
import coupondetail.DetailViewFactory;
import coupondetail.GiftCouponPageView;

import app.api.mapper.CouponAnalytics;
import couponrepo.CouponApiHandlerFactory;
import couponrepo.CouponRepositoryFactory;

import inject.InstanceProvider;
import inject.LazyProvider;

import java.util.Objects;

import javax.inject.Provider;

public class DetailFragment extends RetrofitActionBarFragment {

    /**
     * Filled in onCreateView from the "coupon_id" argument; Bundle.getLong gives 0 when the key is
     * absent.
     */
    public long couponId;

    public long slaveId;

    /**
     * Origin string from the "from" argument; it must be present, or the null check below throws.
     */
    public String from;

    public GiftCouponPageView v;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // getArguments() must not be null here, or this line throws NullPointerException.
        this.couponId = this.getArguments().getLong("coupon_id");
        this.slaveId = getArguments().getLong("slave_id");
        this.from = getArguments().getString("from");
        // The holder must already contain a component; if it is null, requireNonNull throws before
        // anything is built.
        CouponComponent couponComponent = (CouponComponent) CouponComponentHolder.couponComponent;
        Objects.requireNonNull(couponComponent);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // Boxing a primitive long never gives null, so these two checks always pass; only the
        // origin string check can fail.
        Long couponId1 = couponId;
        Objects.requireNonNull(couponId1);
        Long slaveId1 = slaveId;
        Objects.requireNonNull(slaveId1);
        String from1 = from;
        Objects.requireNonNull(from1);
        // This single ticker goes to both the view factory and the presenter factory, so view and
        // presenter share it.
        CountdownTicker countdownTicker = new CountdownTicker(1);
        InstanceProvider activityProvider = new InstanceProvider<>(activity);
        InstanceProvider fromProvider = new InstanceProvider<>(from1);
        Provider<CouponAnalytics> analyticsProvider = couponComponent.couponAnalyticsProvider;
        Provider viewProvider = new DetailViewFactory(countdownTicker, activityProvider, analyticsProvider, fromProvider);
        Object uninitialized = LazyProvider.UNINITIALIZED;
        // Wraps the factory in LazyProvider unless it already is one; the same wrapped provider is
        // then passed to the presenter factory.
        if (!(viewProvider instanceof LazyProvider)) {
            viewProvider = new LazyProvider<>(viewProvider);
        }
        InstanceProvider couponIdProvider = new InstanceProvider<>(couponId1);
        InstanceProvider slaveIdProvider = new InstanceProvider<>(slaveId1);
        CouponApiHandlerFactory apiHandlerFactory = CouponApiHandlerFactory.create(couponComponent.apiHandlerArgProvider);
        CouponRepositoryFactory repositoryFactory = CouponRepositoryFactory.create(
                couponComponent.couponManagerProvider,
                couponComponent.prefsStoreProvider,
                apiHandlerFactory,
                couponComponent.repositoryArgProvider,
                couponComponent.preferencesProvider
        );
        Provider<Context> contextProvider = couponComponent.contextProvider;
        Provider<CouponManager> couponManagerProvider = couponComponent.couponManagerProvider;
        // The presenter factory takes the wrapped view provider, the ids, the origin and a
        // repository factory built from the component's manager, prefs, API-handler and repository
        // arguments.
        Provider presenterFactory = new DetailPresenterFactory(
                countdownTicker,
                viewProvider,
                contextProvider,
                couponManagerProvider,
                couponIdProvider,
                slaveIdProvider,
                fromProvider,
                repositoryFactory
        );
        Provider presenterProvider = !(presenterFactory instanceof LazyProvider)
                ? new LazyProvider<>(presenterFactory)
                : presenterFactory;
        // The view is taken first and the presenter second, and then the presenter is set on the
        // view; the view also gets the activity and this fragment as action-bar controller.
        this.v = (GiftCouponPageView) viewProvider.get();
        DetailPresenter presenter = (DetailPresenter) presenterProvider.get();
        this.v.setPresenter(presenter);
        this.v.setActivity(getActivity());
        this.v.setActionBarController(this);
        GiftCouponPageView v = this.v;
        // The screen name is looked up as a localized string, so a screen view is recorded each
        // time the view is created.
        v.tracker.trackScreen(v.getContext().getString(R_string_common.ga_cytero_detail));
        return this.v;
    }

    @Override
    public void onResume() {
        super.onResume();
        v.onFragmentResume();
    }
}
