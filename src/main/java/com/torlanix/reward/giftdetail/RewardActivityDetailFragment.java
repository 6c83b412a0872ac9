/*
 * Shows one reward activity's details, all read from the fragment arguments. onCreateView inflates
 * the layout and keeps its text views in fields. onActivityCreated, which the fragment lifecycle
 * runs after onCreateView, reads the argument keys and fills those views, with the store names
 * shown as one bulleted text block. onStart records a screen name, and onResume sends a view event
 * carrying the activity id that onActivityCreated already stored.
 */
package com.torlanix.reward.giftdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dispatch.IdRes2;
import resources.LayoutRes2;
import app.dispatch.StringRes2;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.reward.RewardPointStoreList;

import app.rx.AnalyticsTracker;

import java.util.ArrayList;

public class RewardActivityDetailFragment extends ActionBarFragment {

	/**
	 * These fields are set only in onActivityCreated, so their values are present only after it
	 * has run.
	 */
	public String activityDetail;
	public String activityDate;
	public String exchangeDate;
	public String activityNote;
	public ArrayList<RewardPointStoreList> storeList;
	public int activityId;
	public String activityName;
	/**
	 * These views are assigned in onCreateView and are valid only while that view exists.
	 */
	public TextView activityNameView;
	public TextView activityDetailView;
	public TextView activityTimeView;
	public TextView exchangeTimeView;
	public TextView noteView;
	public TextView storeListView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setActionBarTitle(StringRes2.reward_gift_detail_top_text);
		Bundle args = this.getArguments();
		// The keys must match the ones the caller puts in the bundle; a missing int key reads as 0
		// and a missing string key reads as null.
		this.activityId = args.getInt("reward.activity.id");
		this.activityName = args.getString("reward.activity.name");
		this.activityDetail = args.getString("reward.activity.detail");
		this.activityDate = args.getString("reward.activity.date");
		this.exchangeDate = args.getString("reward.exchange.date");
		this.storeList = args.getParcelableArrayList("reward.store.list");
		this.activityNote = args.getString("reward.activity.note");
		this.activityNameView.setText(this.activityName);
		this.activityDetailView.setText(this.activityDetail);
		this.activityTimeView.setText(this.activityDate);
		this.exchangeTimeView.setText(this.exchangeDate);
		this.noteView.setText(this.activityNote);
		// Example: stores "A" and "B" give "• A\n• B". The newline is skipped after the last
		// entry, so no blank line trails, and an empty list gives empty text.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.storeList.size(); i++) {
			sb.append("•").append(" ");
			sb.append(this.storeList.get(i).getLocationName());
			if (i != this.storeList.size() - 1) {
				sb.append("\n");
			}
		}
		this.storeListView.setText(sb.toString());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes2.reward_activity_detail_layout, container, false);
		this.activityNameView = (TextView) view.findViewById(IdRes2.activity_name);
		this.activityDetailView = (TextView) view.findViewById(IdRes2.activity_detail);
		this.activityTimeView = (TextView) view.findViewById(IdRes2.activity_time_text);
		this.exchangeTimeView = (TextView) view.findViewById(IdRes2.exchange_time_text);
		this.noteView = (TextView) view.findViewById(IdRes2.reward_note_text);
		this.storeListView = (TextView) view.findViewById(IdRes2.reward_store_list);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The view event is tagged with the activity id from the arguments, converted to a string.
		AnalyticsTracker.getInstance().trackViewEvent(this.getString(StringRes2.fa_location_point_gift_detail), this.getString(StringRes2.reward_gift_detail_top_text), String.valueOf(this.activityId), false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen name is recorded each time the fragment starts, not only on first creation.
		this.trackScreenName(this.getString(StringRes2.ga_screen_name_reward_detail));
	}
}
