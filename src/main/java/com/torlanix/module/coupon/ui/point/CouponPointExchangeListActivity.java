/*
 * Shows the member's point balance and the coupons they can trade points for. onCreate builds the
 * presenter and adapter from the coupon component, wires the RecyclerView and attaches itself as
 * presenter.view. Each resume logs an analytics event and asks the presenter to load data. The
 * list and exchange observers then call back into the show/hide methods here, casting
 * presenter.view to this class, so they rely on the view being attached between onCreate and
 * onDestroy. Stopping the screen clears pending subscriptions held in disposables.
 */
package com.torlanix.module.coupon.ui.point;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.AnalyticsTracker;

import confirm.ExchangeConfirmListener;

import core.NativeCouponAdapterListener;

import coupon.R;

import couponrepo.CouponRepositoryFactory;
import data.PairProviderFactory;
import data.ProviderFactory;

import app.coupon6.CouponComponentHolder;
import app.coupon6.CouponComponent2;

import dialog.DialogHelper;

import coupon.mycoupon.CouponItemDecoration;
import exchange.DialogButtonListener;
import exchange.ExchangeListView;

import app.mapping.ExpireDateChecker;

import price.PriceFormatter;

import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;

import java.math.BigDecimal;
import java.util.Objects;

import rx.CompositeDisposableHelper;

import theme.ThemeManager;

import datetime.DateFormatter;

import unnamed.ViewClickListener;

public class CouponPointExchangeListActivity
        extends NyBaseDrawerActivity
        implements ExchangeListView {
    public ConstraintLayout totalPointBackground;
    public TextView earliestPointView;
    public TextView earliestExpireDateView;
    public TextView totalPointView;
    public ProgressBar loadingProgressBar;
    public LinearLayout emptyLayout;
    public RecyclerView couponRecyclerView;
    /**
     * Created with the activity and handed into the injection graph, so the exchange helper shares
     * this instance with the screen.
     */
    public CompositeDisposableHelper disposables = new CompositeDisposableHelper();
    public CouponPointExchangeAdapter adapter;
    public CouponPointPresenter presenter;

    public static final int DEFAULT_STATE = 0;

    /**
     * Injection must finish before the layout is set, because the adapter is attached to the
     * RecyclerView below. The presenter's view is assigned last, once every view field it reaches
     * through is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the injection graph that supplies the presenter and the adapter
        CouponComponent2 component = (CouponComponent2) CouponComponentHolder.couponComponent;
        Objects.requireNonNull(component);
        CompositeDisposableHelper disposableHelper = disposables;
        Objects.requireNonNull(disposableHelper);
        // Fails fast if the activity or the disposable helper is null before any factory is built.
        dagger.internal.Preconditions.checkBuilderRequirement(this, CouponPointExchangeListActivity.class);
        dagger.internal.Preconditions.checkBuilderRequirement(disposableHelper, CompositeDisposableHelper.class);
        ProviderFactory configFactory = ProviderFactory.create(component.stringProvider);
        CouponRepositoryFactory repositoryFactory = CouponRepositoryFactory.create(component.couponManagerProvider,
                component.sharedPrefsProvider, configFactory, component.intProvider, component.preferencesProvider);
        dagger.internal.InstanceFactory disposablesFactory = (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(disposableHelper);
        // The helper provider combines the coupon repository with the shared disposables; the
        // presenter provider is built on top of it.
        javax.inject.Provider helperFactory = new PairProviderFactory(repositoryFactory, disposablesFactory, 4);
        Object uninitialized = inject.LazyProvider.UNINITIALIZED;
        // Each factory is wrapped in dagger.internal.DoubleCheck unless it already is one, so get() is meant to return
        // one shared instance per graph rather than a new object per call.
        javax.inject.Provider helperProvider = !(helperFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(helperFactory) : helperFactory;
        javax.inject.Provider presenterFactory = new ProviderFactory(helperProvider, 4);
        javax.inject.Provider presenterProvider = !(presenterFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(presenterFactory) : presenterFactory;
        dagger.internal.InstanceFactory activityFactory = (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(this);
        javax.inject.Provider adapterFactory = new ProviderFactory(activityFactory, 3);
        javax.inject.Provider adapterProvider = !(adapterFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(adapterFactory) : adapterFactory;
        // Each DoubleCheck provider is read once here, so the screen holds one presenter and one
        // adapter for its lifetime.
        presenter = (CouponPointPresenter) presenterProvider.get();
        adapter = (CouponPointExchangeAdapter) adapterProvider.get();

        setContentView(R.layout.coupon_point_exchange_list);
        setSupportActionBar((Toolbar) findViewById(R.id.activity_main_toolbar));
        setActionBarTitle2(getString(R.string.coupon_point_exchange_list_title));

        totalPointBackground = findViewById(R.id.total_member_loyalty_point_background);
        earliestPointView = findViewById(R.id.earliest_expiration_point);
        couponRecyclerView = findViewById(R.id.coupon_point_exchange_recyclerview);
        loadingProgressBar = findViewById(R.id.coupon_point_exchange_progressbar);
        earliestExpireDateView = findViewById(R.id.earliest_expire_date);
        totalPointView = findViewById(R.id.total_member_loyalty_point);
        emptyLayout = findViewById(R.id.coupon_point_exchange_empty);

        // Layout manager, decoration and adapter are all set before any data arrives; the
        // adapter's items start empty.
        couponRecyclerView.addItemDecoration(new CouponItemDecoration());
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponRecyclerView.setAdapter(adapter);
        // Exchange requests from the coupon rows reach this activity through this listener.
        adapter.listener = new NativeCouponAdapterListener(this);

        presenter.view = this;
    }

    /**
     * Detaching the view after super.onDestroy stops later presenter callbacks from reaching a
     * destroyed activity through presenter.view.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
    }

    @Override public void onResume() {
        super.onResume();
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        AnalyticsTracker.getInstance().logEvent(getString(R.string.fa_loyaltyPoint_to_CyteRo_list), null, null, false);
        // Loading runs on every resume, so returning to the screen refreshes points and coupons.
        presenter.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping subscriptions here means results that arrive after the screen stops are not
        // delivered; the next onResume reloads.
        disposables.compositeDisposable.clear();
    }

    public void hideProgress() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * BigDecimal.equals compares scale too, so only a zero with scale 0 takes the dash branch;
     * 0.00 would be formatted like any other amount.
     */
    public void showEarliestPoint(BigDecimal point) {
        if (point.equals(BigDecimal.ZERO)) {
            earliestPointView.setText("-");
            earliestPointView.setTextColor(Color.parseColor("#323232"));
        } else {
            earliestPointView.setText(PriceFormatter.format(point));
            // The theme supplies the alert colour, and the red value passed in is what
            // getAlertTextColor is given as its default.
            earliestPointView.setTextColor(ThemeManager.getInstance().getAlertTextColor(Color.parseColor("#ff5353")));
        }
    }

    /**
     * Chooses between three texts: no expiring points for null, permanent validity when the
     * checker says the date never expires, and otherwise the formatted expiry date.
     */
    @SuppressLint("StringFormatInvalid")
    public void showEarliestExpireDate(@Nullable TorlanixDate date) {
        if (date == null) {
            earliestExpireDateView.setText(getString(R.string.member_loyalty_point_no_expire_point));
        } else {
            if (ExpireDateChecker.isNeverExpire(date)) {
                earliestExpireDateView.setText(getString(
                    core.R.string.member_loyalty_point_permanent_validity));
            } else {
                // The date's millisecond value is passed to DateFormatter, and its toString fills
                // the format argument of the expire-date string.
                long expirationDate = date.getTimeLong();
                String expireDateStr = new DateFormatter(expirationDate).toString();
                earliestExpireDateView.setText(getString(
                    R.string.member_loyalty_point_expire_date, expireDateStr));
            }
        }
    }

    public void showExchangeConfirm(
        @NonNull Coupon coupon,
        @NonNull CouponManager.CouponScope couponScope) {
        // The (int) cast drops any fraction, so a disValue of 150.7 shows a cost of 150.
        BigDecimal pointCost = new BigDecimal((int) coupon.disValue);
        BigDecimal totalPoint = presenter.totalPoint;

        // totalPoint is set by the point-list observer on success. Until the list has loaded,
        // asking to exchange shows no dialog and does nothing.
        if (totalPoint != null) {
            DialogHelper.showDialog(this,
                getString(R.string.coupon_point_exchange_list_point_to_exchange,
                    PriceFormatter.format(totalPoint), pointCost.toString()),
                true,
                getString(R.string.coupon_point_exchange_list_ok),
                new ExchangeConfirmListener(this, coupon, couponScope),
                getString(R.string.coupon_point_exchange_list_cancel), null);
        }
    }

    /**
     * Exchanges points for the coupon, to be used where couponScope says, once the member confirms
     * it in the dialog.
     */
    public void exchangeCoupon(@NonNull Coupon coupon, @NonNull CouponManager.CouponScope couponScope) {
        showExchangeConfirm(coupon, couponScope);
    }

    /** As {@link #exchangeCoupon}, for the exchange-way choice. */
    public void exchangePointCoupon(@NonNull Coupon coupon, @NonNull CouponManager.CouponScope couponScope) {
        exchangeCoupon(coupon, couponScope);
    }

    /**
     * Swaps the list for the empty layout and wires its button. This can run from both the success
     * and the error path of the list load.
     */
    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        couponRecyclerView.setVisibility(View.GONE);
        Button moreBtn = findViewById(R.id.coupon_point_exchange_empty_button);
        ThemeManager.getInstance().applyButtonTheme(moreBtn);
        moreBtn.setOnClickListener(new ViewClickListener(this));
    }

    /**
     * Offers reload or back through DialogButtonListener codes 0 and 1. Every failure other than a
     * known exchange or list error ends here.
     */
    public void showLoadError() {
        DialogHelper.showDialog(this,
            getString(R.string.member_loyalty_point_dialog_error),
            true,
            getString(R.string.member_loyalty_point_dialog_reload_btn),
            new DialogButtonListener(this, 0),
            getString(R.string.member_loyalty_point_dialog_back_btn),
            new DialogButtonListener(this, 1));
    }
}
