/*
 * Hosts a ViewPager with a sliding tab strip inside a fragment. onCreate builds the adapter,
 * onCreateView lets the subclass inflate the page view and fill pager and tabLayout, and
 * onActivityCreated then joins adapter, pager and tabs and restores the selected page. The
 * selected index is saved under one bundle key, and onDestroyView empties the adapter and drops
 * the pager so a later save skips it.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import theme.UserLevel;

import app.ui.FragmentTabAdapter;

public abstract class BaseTabPagerFragment extends RetrofitActionBarFragment implements ViewPager.OnPageChangeListener {
    public FragmentTabAdapter adapter;
    public ViewPager pager;
    public SlidingTabLayout tabLayout;

    /**
     * Must assign pager and tabLayout, because onActivityCreated dereferences both right after
     * this returns.
     */
    public abstract View createPageView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    @Override
    public UserLevel getElevationLevel() {
        return UserLevel.LevelZero;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.pager.setAdapter(this.adapter);
        this.tabLayout.setViewPager(this.pager);
        this.tabLayout.setOnPageChangeListener(this);
        // Restores the page chosen before recreation; on a first start, with a null bundle, the
        // pager keeps its default page.
        if (bundle != null && bundle.containsKey("savedStateSelectedNavigationItem")) {
            this.pager.setCurrentItem(bundle.getInt("savedStateSelectedNavigationItem"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new FragmentTabAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return createPageView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // Empties the page list and notifies the pager, so the adapter holds no pages from the
        // view being destroyed.
        this.adapter.pages.clear();
        this.adapter.notifyDataSetChanged();
        // Nulling the pager makes onSaveInstanceState skip saving once the view is gone.
        this.pager = null;
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            bundle.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(bundle);
    }
}
