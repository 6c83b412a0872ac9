/*
 * Inflates the standard tab pager layout for BaseTabPagerFragment and fills in pager and tabLayout
 * before the base class wires them in onActivityCreated.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import resources.LayoutIds;
import resources.ViewIds;

import theme.UserLevel;

public abstract class TabPagerFragment extends BaseTabPagerFragment {
    @Override
    public View createPageView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(LayoutIds.tab_pager, viewGroup, false);
        this.pager = (ViewPager) view.findViewById(ViewIds.pager);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(ViewIds.slidingtab_tab);
        this.tabLayout = slidingTabLayout;
        // The tab strip is raised to elevation level one, above the fragment's own level zero.
        UserLevel.elevate(slidingTabLayout, UserLevel.LevelOne);
        return view;
    }
}
