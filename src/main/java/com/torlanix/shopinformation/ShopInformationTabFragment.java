/*
 * Shows shop information in tabs. Creating the view inflates the layout, keeps the tab strip,
 * pager and progress bar, and starts a shop-information request using the shop id and API token
 * from AppConfig. The request runs on the schedulers set by RxUtils and delivers its result to a
 * ShopInformationObserver that holds this fragment. That observer is expected to fill the pager.
 */
package com.torlanix.shopinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.cms.AppConfig;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;
import app.rx.RxUtils;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import theme.UserLevel;

import io.reactivex.disposables.Disposable;

import shopinfo.ShopInformationObserver;

public class ShopInformationTabFragment extends RetrofitActionBarFragment {

    public ProgressBar progressBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * A constant tab index of 0.
     */
    public static final int defaultTab = 0;

    @Override
    public UserLevel getElevation() {
        // The fragment reports level zero, and onResume raises only the tab strip to level one.
        return UserLevel.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(StringRes2.actionbar_title_shop_information);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.shop_intro_tab_layout, container, false);
        this.tabLayout = (TabLayout) v.findViewById(IdRes2.shop_intro_tabs);
        this.viewPager = (ViewPager) v.findViewById(IdRes2.shop_intro_view_pager);
        this.progressBar = (ProgressBar) v.findViewById(IdRes2.shop_intro_progress_bar);

        int shopId = AppConfig.INSTANCE.getShopId();
        String apiToken = AppConfig.INSTANCE.getApiToken();
        // The request starts each time the view is created, not only once for the fragment's
        // lifetime.
        Disposable disposable = RxUtils.applySchedulers(
                TorlaNixApiClient.INSTANCE.shopService.getShopInformation(shopId, apiToken))
                .subscribeWith(new ShopInformationObserver(this));
        // The subscription is registered with the base fragment, which holds it alongside its
        // other disposables.
        this.addDisposable(disposable);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after onCreateView has assigned tabLayout.
        UserLevel.elevate(tabLayout, UserLevel.LevelOne);
    }
}
