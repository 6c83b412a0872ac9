/*
 * Shows a member's reward-point progress as a grid and opens gift lists from it. A parent tab
 * passes member and detail data to onDatumSelected. That method formats the two date ranges and
 * builds the item list: a date-range header, one cell per point up to pointLimit, then a
 * member-point footer. It loads that list into the adapter and sets up the bottom button.
 * showGiftsForPoint opens the gift list filtered to one point, and the bottom button opens it
 * unfiltered. onCreateView must run before data arrives, because onDatumSelected writes to the
 * views it finds; onRefresh asks the parent to reload, and the next onDatumSelected stops the
 * spinner.
 */
package com.torlanix.reward.mypoint;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch.AppContextHolder;
import app.dispatch.ColorRes;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import app.nav.AppNavigator;
import app.nav.AppVersion;

import app.rx.AnalyticsTracker;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.reward.RewardPointTabFragment;

import theme.ColorUtils;

import dates.DateFormats;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import items.DateRangeItem;
import items.MemberPointItem;
import items.PointValueItem;
import items.RewardItem;

import rewardview.RewardItemAdapter;
import rewardview.RewardRefreshHost;
import rewardview.SelectedGiftListener;
import rewardview.SpacingItemDecoration;
import rewardview.UnselectedGiftListener;

public class RewardMyPointFragment extends PullToRefreshFragmentV3 implements
    RewardPointTabFragment.RewardPointDatumListener, View.OnClickListener {

  /**
   * Stays null until onDatumSelected runs; showGiftsForPoint and onClick read it together with
   * memberRewardPoint, so both assume data has already arrived.
   */
  public RewardPointDetailDatum rewardPointDetail;

  public MemberRewardPointDatum memberRewardPoint;

  public RecyclerView recyclerView;

  /**
   * Created once and attached in onCreateView; each data delivery swaps out the adapter's list
   * contents rather than the adapter itself.
   */
  public RewardItemAdapter adapter = new RewardItemAdapter();

  public String startDateText;

  public String endDateText;

  public String exchangeStartDateText;

  public String exchangeEndDateText;

  public String periodText;

  public String exchangePeriodText;

  public TextView bottomText;

  public RelativeLayout bottomButtonLayout;

  /**
   * Rebuilt on every onDatumSelected call and also read by the span lookup, which falls back to
   * single-column spans while this is null.
   */
  public ArrayList<RewardItem> items;

  /**
   * the upper bound of points
   */
  public int pointLimit = 0;

  /**
   * Set by onRefresh so that only a user-started refresh gets its spinner stopped when the next
   * data delivery arrives.
   */
  public boolean refreshRequested = false;

  // Opens the gift list filtered to the gifts that cost exactly the given points
  public static void showGiftsForPoint(RewardMyPointFragment fragment, int point) {
    AnalyticsTracker.getInstance()
            .trackEvent(fragment.getString(StringRes2.ga_category_reward_point),
                    fragment.getString(StringRes2.ga_action_btn_press),
                    fragment.getString(StringRes2.ga_label_click_has_free_gift_circle));

    // Filters a new list so that removing non-matching gifts leaves the detail's own gift list
    // untouched; for point 5 only gifts costing exactly 5 remain.
    ArrayList<RewardPointGiftList> gifts = new ArrayList<>();
    gifts.addAll(fragment.rewardPointDetail.getRewardPointGiftLists());
    Iterator<RewardPointGiftList> iterator = gifts.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().getPoint() != point) {
        iterator.remove();
      }
    }

    AppNavigator.startRewardPointGiftList(fragment.getActivity(),
            fragment.memberRewardPoint.getMemberRewardPoint(),
            gifts,
            fragment.getString(StringRes2.reward_choose_gift_title_text, point),
            fragment.rewardPointDetail.getId());
  }

  /**
   * Rebuilds the whole grid and bottom button from the delivered data, replacing whatever was
   * shown before; needs a non-empty gift list, since it reads the first and last entries.
   */
  @Override
  public void onDatumSelected(MemberRewardPointDatum memberRewardPointDatum,
                              RewardPointDetailDatum rewardPointDetailDatum) {
    // The inherited refresh layout is read once here and checked for null at the end, before its
    // spinner is stopped.
    SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
    this.rewardPointDetail = rewardPointDetailDatum;
    this.memberRewardPoint = memberRewardPointDatum;
    startDateText = AppVersion
            .formatDate(new Date(rewardPointDetailDatum.getStartDate().getTimeLong()),
                    DateFormats.getDateFormat());
    endDateText = AppVersion
            .formatDate(new Date(rewardPointDetailDatum.getEndDate().getTimeLong()),
                    DateFormats.getDateFormat());
    exchangeStartDateText = AppVersion
            .formatDate(new Date(rewardPointDetailDatum.getExchangeStartDate().getTimeLong()),
                    DateFormats.getDateFormat());
    exchangeEndDateText = AppVersion
            .formatDate(new Date(rewardPointDetailDatum.getExchangeEndDate().getTimeLong()),
                    DateFormats.getDateFormat());

    periodText = startDateText + "~" + endDateText;
    exchangePeriodText = exchangeStartDateText + "~" + exchangeEndDateText;

    // The date-range header takes index 0, so the point cells that follow sit at an index equal to
    // their point value.
    items = new ArrayList<>();
    items.add(0, new DateRangeItem(periodText, exchangePeriodText));
    // pointLimit is capped at 50: it is 50 when the member or the last listed gift reaches 50,
    // otherwise the larger of the two, e.g. member 12 and last gift 20 give 20.
    int upperBound = 50;
    int userLowerBound = memberRewardPointDatum.getMemberRewardPoint();
    ArrayList<RewardPointGiftList> rewardPointGiftLists = rewardPointDetail.getRewardPointGiftLists();
    if (upperBound <= userLowerBound || upperBound <= rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint()) {
      this.pointLimit = upperBound;
    } else {
      this.pointLimit = (userLowerBound >= (rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint())) ? userLowerBound : rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint();
    }

    // Starts at 1 because the header already fills index 0, and runs through pointLimit inclusive,
    // so with a limit of 20 it adds cells for points 1 to 20.
    for (int i = this.items.size(); i <= pointLimit; ++i) {
      int memberRewardPoint = memberRewardPointDatum.getMemberRewardPoint(); //會員紅利點數

      ArrayList<RewardPointGiftList> currentRewardPointGiftLists = rewardPointDetail.getRewardPointGiftLists();

      final int point = i;
      // Counts gifts priced exactly at this point; a zero count gives a plain cell with no
      // listener, while any count adds a gift cell.
      int giftNum = currentRewardPointGiftLists == null ? 0 :
              (int) currentRewardPointGiftLists.stream().filter(x -> x.getPoint() == point).count();

      // Every point adds exactly one cell, whether it has no gift or one or more gifts, so each
      // cell lines up with its point value.
      if (giftNum == 0) {
        // Points at or below the member's balance are marked reached (the second argument true);
        // higher points are not.
        if (i <= memberRewardPoint)
          this.items.add(new PointValueItem(i, true, false, null, null));
        else
          this.items.add(new PointValueItem(i, false, false, null, null));
      } else {
        // Reached gift cells get a SelectedGiftListener and unreached ones an
        // UnselectedGiftListener; the continue keeps a reached cell from also being added as
        // unreached.
        if (i <= memberRewardPoint) {
          items.add(new PointValueItem(i, true, true,
                  new SelectedGiftListener(this, i),
                  currentRewardPointGiftLists));
          continue;
        }
        items.add(new PointValueItem(i, false, true,
                new UnselectedGiftListener(this, i),
                currentRewardPointGiftLists));
      }
    }

    // The member-point footer always goes last, after the final point cell.
    items.add(items.size(), new MemberPointItem(memberRewardPointDatum.getMemberRewardPoint()));

    // The adapter keeps its own list, so it is cleared and refilled instead of being handed this
    // fragment's list.
    adapter.items.clear();
    adapter.items.addAll(items);
    adapter.notifyDataSetChanged();
    adapter.notifyDataSetChanged();
    // The listener is attached on every delivery, but clickability is decided just below.
    bottomButtonLayout.setOnClickListener(this);

    // Compared against the first gift's point: with a first gift at 10 and a balance of 4, the
    // button is disabled and the text shows the shortfall of 6.
    if (memberRewardPoint.getMemberRewardPoint() >= rewardPointDetail.getRewardPointGiftLists().get(0).getPoint()) {
      bottomText.setText(StringRes2.reward_bottom_text);
      bottomButtonLayout.setClickable(true);
      bottomButtonLayout.setBackgroundColor(ColorUtils.getThemeColor());
      bottomText.setTextColor(Color.WHITE);
    } else {
      bottomText.setText(AppContextHolder.context.
              getString(StringRes2.reward_bottom_text_notenough,
              rewardPointDetail.getRewardPointGiftLists().get(0).getPoint() - memberRewardPoint.getMemberRewardPoint()));
      bottomButtonLayout.setBackgroundColor(getResources().getColor(ColorRes.reward_bottom_background));
      bottomText.setTextColor(getResources().getColor(ColorRes.reward_bottom_text));
      bottomButtonLayout.setClickable(false);
    }

    // Only a refresh started through onRefresh is ended here, and the flag is reset so that later
    // deliveries leave the spinner alone.
    if (this.refreshRequested && swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
      this.refreshRequested = false;
    }
  }

  /**
   * Opens the full, unfiltered gift list with the member's balance and the detail id.
   */
  @Override
  public void onClick(View view) {
    AnalyticsTracker.getInstance()
            .trackEvent(getString(StringRes2.ga_category_reward_point),
                    getString(StringRes2.ga_action_btn_press),
                    getString(StringRes2.ga_label_location_reward_free_gift));

    AppNavigator.startRewardPointGiftList(getActivity(),
            memberRewardPoint.getMemberRewardPoint(),
            rewardPointDetail.getRewardPointGiftLists(),
            getString(StringRes2.reward_all_choose_gift_title_text),
            rewardPointDetail.getId());
  }

  /**
   * Sets up the grid and finds the bottom views that onDatumSelected later writes to, so this must
   * run before any data is delivered.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutRes.mypoint_recycleview_layout, container, false);
    recyclerView = (RecyclerView) view.findViewById(IdRes2.mypoint_recyclerview);

    // Five columns: items whose type is 1 take one column each, and any other type spans the full
    // row.
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int i) {
        // Returns a single span for positions the list does not cover yet, including the time
        // before any data arrives.
        if (items == null || items.size() <= i)
          return 1;
        return items.get(i).getType() == 1 ? 1 : 5;
      }
    });
    SpacingItemDecoration decoration = new SpacingItemDecoration();
    recyclerView.addItemDecoration(decoration);

    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(adapter);

    bottomText = (TextView) view.findViewById(IdRes2.bottom_text);
    bottomButtonLayout = (RelativeLayout) view.findViewById(IdRes2.reward_bottom_button_layout);
    bottomButtonLayout.setBackgroundColor(ColorUtils.getThemeColor());
    swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(IdRes2.ptr_layout);

    setupRefreshLayout();
    return view;
  }

  /**
   * Starts the reload only when the parent fragment is a RewardRefreshHost; otherwise the flag
   * stays set and nothing is requested.
   */
  @Override
  public void onRefresh() {
    this.refreshRequested = true;
    Fragment parentFragment = this.getParentFragment();
    if (parentFragment instanceof RewardRefreshHost) {
      ((RewardRefreshHost) parentFragment).refreshData();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sets the analytics screen name each time the fragment becomes visible.
    this.setScreenName(getString(StringRes2.ga_screen_name_reward_my_point));
  }
}
