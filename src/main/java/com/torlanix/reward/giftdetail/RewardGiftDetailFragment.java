/*
 * Builds a reward activity's detail list in a RecyclerView when the datum listener callback
 * supplies the member's points and the activity's detail. onDatumSelected formats the activity and
 * exchange periods and puts one header item first. It then adds one gift item per gift, marked
 * exchangeable when the member's points reach that gift's cost, and copies the result into the
 * adapter. The adapter is created with the fragment, so the callback can fill it whether or not
 * onCreateView has attached it to the RecyclerView yet.
 */
package com.torlanix.reward.giftdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.IdRes2;
import resources.LayoutRes2;
import app.dispatch.StringRes2;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.reward.RewardPointTabFragment;

import java.util.ArrayList;
import java.util.Date;

import giftlist.GiftClickListener;
import giftlist.GiftListAdapter;
import giftlist.RewardDetailClickListener;

import format.DateFormats;

import items.GiftItem;
import coupon.product.ListItem;
import items.RewardDetailItem;

import app.nav.AppVersion;

public class RewardGiftDetailFragment extends RetrofitActionBarFragment implements RewardPointTabFragment.RewardPointDatumListener {
	public RecyclerView recyclerView;
	public MemberRewardPointDatum memberRewardPoint;
	public String activityDateRange;
	public String exchangeDateRange;
	public String startDate;
	public String endDate;
	public String exchangeStartDate;
	public String exchangeEndDate;
	public ArrayList<ListItem> items;
	/**
	 * The RecyclerView reads this adapter's items list, and onDatumSelected replaces that list's
	 * contents in place.
	 */
	public GiftListAdapter adapter = new GiftListAdapter();
	public RewardPointDetailDatum rewardPointDetail;

	@Override
	public void onDatumSelected(MemberRewardPointDatum memberRewardPointDatum, RewardPointDetailDatum rewardPointDetailDatum) {
		this.rewardPointDetail = rewardPointDetailDatum;
		this.memberRewardPoint = memberRewardPointDatum;
		// Each of the four timestamps is wrapped in a Date and formatted with the same date
		// pattern, so both ranges read alike.
		this.startDate = AppVersion.formatDate(new Date(this.rewardPointDetail.getStartDate().getTimeLong()), DateFormats.getDateFormat());
		this.endDate = AppVersion.formatDate(new Date(this.rewardPointDetail.getEndDate().getTimeLong()), DateFormats.getDateFormat());
		this.exchangeStartDate = AppVersion.formatDate(new Date(this.rewardPointDetail.getExchangeStartDate().getTimeLong()), DateFormats.getDateFormat());
		this.exchangeEndDate = AppVersion.formatDate(new Date(this.rewardPointDetail.getExchangeEndDate().getTimeLong()), DateFormats.getDateFormat());
		// Each range is two formatted dates joined by "~"; for example, start "S" and end "E" give
		// "S~E".
		this.activityDateRange = this.startDate + "~" + this.endDate;
		this.exchangeDateRange = this.exchangeStartDate + "~" + this.exchangeEndDate;
		ArrayList<RewardPointGiftList> rewardPointGiftListList = this.rewardPointDetail.getRewardPointGiftLists();
		// A new list is built on every call, so selecting again replaces the previous items
		// instead of adding to them.
		this.items = new ArrayList<>();
		this.items.add(0, new RewardDetailItem(this.rewardPointDetail.getName(), this.rewardPointDetail.getDescription()
				, this.activityDateRange, this.exchangeDateRange, this.rewardPointDetail.getNote(), this.rewardPointDetail.getRewardPointStoreLists()
				, new RewardDetailClickListener(this)));
		// gift items follow the detail header
		int giftListItemInitPosition = this.items.size();
		// The header sits at position 0, so the loop starts at 1 and runs up to the gift count
		// inclusive. Subtracting the start maps each position back to gift index 0..size-1; for
		// example, three gifts fill positions 1, 2 and 3 from gifts 0, 1 and 2.
		for (int i = giftListItemInitPosition; i <= rewardPointGiftListList.size(); i++) {
			boolean isExchangeable;
			// A gift is exchangeable when the points are greater than or equal to its cost: 500
			// points against a 500-point gift is exchangeable, while 499 is not.
			if (this.memberRewardPoint.getMemberRewardPoint() >= rewardPointGiftListList.get(i - giftListItemInitPosition).getPoint()) {
				isExchangeable = true;
			} else {
				isExchangeable = false;
			}
			// Each click listener gets the whole gift list plus this gift's index rather than the
			// single gift.
			this.items.add(i, new GiftItem(rewardPointGiftListList.get(i - giftListItemInitPosition).getName()
					, rewardPointGiftListList.get(i - giftListItemInitPosition).getImageUrl()
					, rewardPointGiftListList.get(i - giftListItemInitPosition).getPoint(), isExchangeable
					, new GiftClickListener(this, rewardPointGiftListList, i - giftListItemInitPosition)
					, rewardPointGiftListList.get(i - giftListItemInitPosition).getBarCode()
					, rewardPointGiftListList.get(i - giftListItemInitPosition).getBarCodeTypeDef()));
		}

		// Clearing and refilling keeps the same list object the adapter already holds, then the
		// adapter is told to redraw.
		this.adapter.items.clear();
		this.adapter.items.addAll(this.items);
		this.adapter.notifyDataSetChanged();
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes2.reward_gift_list_recycleview_layout, container, false);
		this.recyclerView = (RecyclerView) view.findViewById(IdRes2.reward_detail_recyclerview);
		// A vertical LinearLayoutManager shows the header and gifts as one scrolling column.
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
		this.recyclerView.setAdapter(this.adapter);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen name is recorded on every start.
		this.trackScreenName(this.getString(StringRes2.ga_screen_name_reward_gift_detail));
	}
}
