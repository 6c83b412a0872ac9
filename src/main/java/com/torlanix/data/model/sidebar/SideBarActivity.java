/*
 * A sidebar entry that opens the activity detail screen. Its title is the caller's non-empty name,
 * or else the localized default string. It holds an expand flag and a child list that can be
 * changed, and it has no bundle or badge.
 */
package com.torlanix.data.model.sidebar;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.dispatch.AppContextHolder;
import app.dispatch.StringRes2;

import com.torlanix.activity.ActivityDetailActivity;

import java.util.ArrayList;
import java.util.List;

import sidebar.SidebarItem;

public class SideBarActivity implements SidebarItem {

	private ArrayList<SidebarItem> mNextList = new ArrayList<SidebarItem>();
	private String mTitle;
	private boolean isExpend;

	public SideBarActivity() {
		mTitle = AppContextHolder.context.getString(StringRes2.main_new_act);
	}

	public SideBarActivity(@Nullable String actTitle) {
		// A null or empty title falls back to the same default string that the no-argument
		// constructor uses.
		if (actTitle != null && !actTitle.isEmpty()) {
			mTitle = actTitle;
		} else {
			mTitle = AppContextHolder.context.getString(StringRes2.main_new_act);
		}
	}

	@Override
	public String getSideBarTitle() {
		return this.mTitle;
	}
	@Override
	public int getDrawable() {
		return 0;
	}
	@Override
	public String getNavigateName() {
		return ActivityDetailActivity.class.getName();
	}
	@Override
	public Bundle getBundle() {
		return null;
	}
	@Override
	public boolean getExpend() {
		return this.isExpend;
	}
	@Override
	public void setExpend(boolean expend) {
		this.isExpend = expend;
	}

	@Override
	public void setBadge(String badge) {

	}

	@Override
	public String getBadge() {
		return null;
	}

	@Override
	public List<SidebarItem> getNextList() {
		// Returns the live field rather than a copy, so callers that add children change this item
		// directly.
		return this.mNextList;
	}
}
