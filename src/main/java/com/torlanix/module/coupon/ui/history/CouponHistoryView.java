/*
 * A RelativeLayout that shows the history presenter's results as a list, an empty panel or an
 * error dialog, with a progress bar in between. The constructor inflates its layout into itself
 * and wires the list, the empty panel's button and the progress bar. The presenter calls
 * showLoading first, then showCoupons, showEmptyState or showError. After coupons or the empty
 * state are shown, the registered listener is told, so the listener must be set before results
 * arrive. Presenter, listener and view model are set from outside after construction.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import couponhistory.CouponHistoryAdapter;
import couponhistory.CouponHistoryPresenterContract;
import couponhistory.CouponHistoryViewContract;
import couponhistory.CouponListItemDecoration;
import couponhistory.EmptyButtonClickListener;

import app.coupon5.IdRes2;
import app.coupon5.LayoutRes;

import couponviewmodel.CouponViewModel;

import couponhistory.CouponHistoryItem;

import java.util.List;

import shared.R_string_shared;

import theme.ThemeManager;

public class CouponHistoryView extends RelativeLayout implements CouponHistoryViewContract {

    public RecyclerView recyclerView;

    public View emptyView;
    public CouponHistoryAdapter adapter;
    public ProgressBar progressBar;
    public CouponHistoryPresenterContract presenter;
    public OnCouponHistoryRefreshedListener listener;
    public CouponViewModel viewModel;

    public CouponHistoryView(Context context) {
        super(context);
        // The layout must contain every id looked up below, or the findViewById results are null
        // and the setup calls throw.
        inflate(getContext(), LayoutRes.coupon_history_view, this);

        recyclerView = findViewById(IdRes2.coupon_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CouponListItemDecoration());
        adapter = new CouponHistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(IdRes2.coupon_history_empty);
        Button emptyButton = emptyView.findViewById(IdRes2.coupon_empty_button);
        ThemeManager.getInstance().applyButtonTheme(emptyButton);
        // Tapping the empty panel's button is handled by an EmptyButtonClickListener that holds
        // this view.
        emptyButton.setOnClickListener(new EmptyButtonClickListener(this));

        progressBar = findViewById(IdRes2.coupon_history_progressbar);
    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(VISIBLE);
        // listener must already be set, or this throws NullPointerException; the progress bar is
        // hidden after the host is notified.
        listener.refreshCoupons();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The adapter holds the list passed to showCoupons by reference, so clearing here empties
        // that same list object before the progress bar appears.
        adapter.coupons.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void showError(String error) {
        // The error text becomes the dialog title and OK only closes it; unlike showCoupons and
        // showEmptyState, the listener is not called here.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(error);
        builder.setPositiveButton(R_string_shared.ok, null);
        builder.show();
        progressBar.setVisibility(View.GONE);
    }

    public void setOnCouponHistoryRefreshedListener(OnCouponHistoryRefreshedListener listener) {
        this.listener = listener;
    }

    public void setViewModel(CouponViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Classes that wish to be notified when the list of coupons in {@link CouponHistoryView} has been refreshed,
     * can implement this method.
     */
    public interface OnCouponHistoryRefreshedListener {
        /**
         * The {@link CouponHistoryView} will call the refreshCoupons method, every time its list of coupons has been
         * refreshed or turned out to be empty.
         */
        void refreshCoupons();
    }

    @Override
    public void showCoupons(List<CouponHistoryItem> coupons) {
        // The caller's list is kept as is, not copied, and later showLoading calls clear it in
        // place.
        adapter.coupons = coupons;
        adapter.notifyDataSetChanged();
        listener.refreshCoupons();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(CouponHistoryPresenterContract presenter) {
        this.presenter = presenter;
    }
}
