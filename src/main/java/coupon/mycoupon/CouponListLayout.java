/*
 * A RelativeLayout that implements CouponListView by switching between empty, error and list
 * states. It inflates its own layout and themes the buttons. It also creates the CountdownManager
 * that the adapter shares. The presenter, view model and adapter are injected through setters.
 * setupAdapter must run after setPresenter and setViewModel, because it passes both fields into
 * the new adapter. Each show method hides the progress bar, replaces the adapter's items, and
 * calls showOnly to choose which sibling view stays visible.
 */
package coupon.mycoupon;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.mapper.CouponAnalytics;
import app.coupon5.ColorRes;
import couponres.IdRes2;
import couponres.LayoutRes;
import couponviewmodel.CouponViewModel;
import theme.ThemeManager;
import couponlist.CouponItem;
import countdown.CountdownManager;

import com.torlanix.module.coupon.ui.CouponType;

import java.util.ArrayList;
import java.util.List;

public class CouponListLayout extends RelativeLayout implements CouponListView {

    public View emptyView;
    public Button emptyButton;
    public View errorView;
    public Button errorButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public CouponType fragmentType;
    public CouponViewModel viewModel;
    public CouponAnalytics couponAnalytics;
    public CountdownManager countdownManager;
    public CouponListPresenter presenter;
    public CouponAdapter adapter;

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    public CouponListLayout(Context context) {
        super(context);
        RelativeLayout.inflate(context, LayoutRes.my_coupon, this);
        
        // The background is the theme's resolution of the coupon-detail color resource.
        setBackgroundColor(ThemeManager.getInstance().resolveColor(getResources().getColor(ColorRes.bg_coupon_detail)));
        
        emptyView = findViewById(IdRes2.my_coupon_empty);
        emptyButton = (Button) findViewById(IdRes2.my_coupon_empty_button);
        ThemeManager.getInstance().applyButtonTheme(emptyButton);
        // The empty-state button navigates to a coupon category based on fragmentType. The error
        // button at 552 asks the presenter to reload.
        emptyButton.setOnClickListener(new EmptyCouponClickListener(this));
        
        errorView = findViewById(IdRes2.my_coupon_error);
        errorButton = (Button) findViewById(IdRes2.coupon_common_action_button);
        ThemeManager.getInstance().applyButtonTheme(errorButton);
        errorButton.setOnClickListener(new ErrorRetryClickListener(this));
        
        progressBar = (ProgressBar) findViewById(IdRes2.my_coupon_progressbar);
        recyclerView = (RecyclerView) findViewById(IdRes2.my_coupon_recyclerview);
        // A grid with a single span, which lays rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.addItemDecoration(new CouponItemDecoration());
        
        // Created once per layout and handed to every coupon row view through the adapter.
        countdownManager = new CountdownManager();
    }

    /**
     * The recycler view is kept visible in every state, so the header row remains on screen. Only
     * the target view is shown among the other children.
     */
    public final void showOnly(View targetView) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            if (view != targetView && view != recyclerView) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showEmpty() {
        progressBar.setVisibility(View.GONE);
        // A new empty list leaves only the header row, because the count becomes 1. The adapter
        // must already be set, or this line throws.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        showOnly(emptyView);
    }

    @Override
    public void showError() {
        progressBar.setVisibility(View.GONE);
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        showOnly(errorView);
    }

    @Override
    public void showCoupons(List<CouponItem> coupons) {
        progressBar.setVisibility(View.GONE);
        // An empty result goes through showEmpty, so it shows the empty view and not an empty
        // list.
        if (coupons.isEmpty()) {
            showEmpty();
        } else {
            // The caller's list is kept by reference, so later changes to it change what the
            // adapter shows.
            adapter.items = coupons;
            adapter.notifyDataSetChanged();
            showOnly(recyclerView);
        }
    }

    @Override
    public void setPresenter(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(CouponAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The parameter goes to the adapter. The fragmentType field is set separately through
     * setFragmentType.
     */
    public void setupAdapter(CouponType fragmentType) {
        CouponAdapter adapter = this.adapter = new CouponAdapter(
                getContext(),
                countdownManager,
                viewModel,
                fragmentType,
                presenter);
        recyclerView.setAdapter(adapter);
    }

    public void setViewModel(CouponViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setFragmentType(CouponType fragmentType) {
        this.fragmentType = fragmentType;
    }
}
