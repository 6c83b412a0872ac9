/*
 * Feeds a RecyclerView a coupon list whose row 0 is always a header, followed by one row per entry
 * in items. Row types come from each item's getViewType; onCreateViewHolder builds a matching view
 * for each type and wires its taps back to this adapter through OtherCouponNavigator or
 * CouponActionHandler. onBindViewHolder casts the item at position minus one to the class its type
 * implies and binds its coupon. The card, countdown and gift-ticket views share one
 * CountdownManager, while each exchange view gets its own.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import countdown.CountdownManager;

import app.coupon.history.BaseViewHolder;
import couponholder.CouponItem2ViewHolder;
import couponholder.CouponItemViewHolder;
import app.coupon2.CouponViewHolder;
import couponholder.EmptyViewHolder;
import couponholder.SeparatorViewHolder;

import com.torlanix.module.coupon.model.Coupon;

import couponlist.CouponItem;
import couponlist.CouponItem2;
import couponlist.HeaderItem;
import couponlist.SelectableCouponItem;

import coupon.list.CouponActionHandler;
import coupon.list.CouponListView;
import coupon.list.OtherCouponNavigator;

import app.api.mapper.CouponAnalytics;

import app.coupon5.LayoutRes;

import couponview.BaseCouponItemView;
import couponview.CouponBannerView;
import couponview.CouponCardView;
import couponview.CouponCollectableItemView;
import couponview.CouponCountdownItemView;
import couponview.CouponExchangeItemView;

import exchangeholder.CollectableCouponViewHolder;
import exchangeholder.ValleLorViewHolder;

import coupon.item.CouponTitleItem;

import app.garbevan.GiftTicketView;

import giftticketholder.CountdownViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CouponListAdapter extends RecyclerView.Adapter {

    /**
     * Given to the header holder and the card views as their presenter.
     */
    public final CouponListView presenter;
    /**
     * Shared by the card, countdown and gift-ticket views; exchange views ignore it and get a new
     * manager each.
     */
    public final CountdownManager countdownManager;

    public Listener listener;

    /** Who is told when the member taps a gift coupon's action; none until the list sets it. */
    public AdapterItem itemMarker;

    public interface Listener {
    }

    /** Told when the member taps a coupon's collect button. */
    public interface AdapterItem {
        void handleCouponClick(Coupon coupon);
    }

    public final Context context;
    public final LayoutInflater inflater;
    public CouponAnalytics couponAnalytics;
    /**
     * Public and read at bind time; item i sits at adapter position i + 1 because of the header.
     */
    public List<CouponItem> items = new ArrayList<>();

    public CouponListAdapter(Context context, CouponListView presenter, CountdownManager countdownManager, CouponAnalytics couponAnalytics) {
        this.context = context;
        this.presenter = presenter;
        this.countdownManager = countdownManager;
        this.couponAnalytics = couponAnalytics;
        this.inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so three items give four rows and an empty list still shows the
        // header.
        return 1 + items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 always has header type 5; for example position 3 takes its type from
        // items.get(2).
        if (position == 0) {
            // the header
            return 5;
        } else {
            // one of the items
            return items.get(position - 1).getViewType();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types handled: 5 header, 0 separator, 4 empty, 1 card, 2 countdown, 3 banner, 6
        // exchange, 7 collectable, 8 gift ticket; any other type produces no holder, so every
        // item's getViewType must be one of these.
        switch (viewType) {
            case 5: {
                View view = inflater.inflate(LayoutRes.coupon_list_item_header, parent, false);
                return new CouponViewHolder(view, presenter);
            }
            case 1: {
                CouponCardView couponView = new CouponCardView(context);
                couponView.setPresenter(presenter);
                couponView.setCouponAnalytics(couponAnalytics);
                // The navigator holds this adapter so the tap can be passed back through it.
                couponView.setOnClickCouponListener(new OtherCouponNavigator(this));
                couponView.setCountdownManager(countdownManager);
                return new CouponItemViewHolder(couponView);
            }
            case 2: {
                CouponCountdownItemView couponView = new CouponCountdownItemView(context);
                couponView.setCountdownManager(countdownManager);
                couponView.setOnClickCouponListener(new OtherCouponNavigator(this));

                return new CouponItem2ViewHolder(couponView);
            }
            case 3: {
                CouponBannerView couponBannerView = new CouponBannerView(context);
                couponBannerView.setOnClickCouponListener(new OtherCouponNavigator(this));
                return new CouponItem2ViewHolder(couponBannerView);
            }
            case 6: {
                CouponExchangeItemView couponView = new CouponExchangeItemView(context);
                // A new manager per exchange view, separate from the shared countdownManager
                // field.
                CountdownManager countdownManager = new CountdownManager();
                couponView.setCountdownManager(countdownManager);
                // The same handler class serves several taps; only the integer passed with the
                // adapter changes (0 for the exchange tap, 2 for the coupon tap here, 1 for gift
                // tickets).
                couponView.setOnClickExchangeListener(new CouponActionHandler(this, 0));
                couponView.setOnClickCouponListener(new CouponActionHandler(this, 2));
                return new ValleLorViewHolder(couponView);
            }
            case 4: {
                View view = inflater.inflate(LayoutRes.coupon_list_item_empty, parent, false);
                return new EmptyViewHolder(view);
            }
            case 0: {
                View view = inflater.inflate(LayoutRes.coupon_list_item_separator, parent, false);
                return new SeparatorViewHolder(view);
            }
            case 7: {
                BaseCouponItemView couponView = new CouponCollectableItemView(context);
                couponView.setOnClickCouponListener(new CouponActionHandler(this, 2));
                return new CollectableCouponViewHolder(couponView);
            }
            case 8: {
                GiftTicketView couponView = new GiftTicketView(context);
                couponView.setCountdownManager(countdownManager);
                couponView.setOnClickCouponListener(new CouponActionHandler(this, 1));
                return new CountdownViewHolder(couponView);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above must extend BaseViewHolder, or this cast throws
        // ClassCastException.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // The header at position 0 gives index -1, but its type 5 falls into the no-op branch, so
        // items is never read with a negative index.
        int index = position - 1;

        switch (viewHolder.getItemViewType()) {
            case 1: {
                // Each type expects a fixed item class (1 SelectableCouponItem, 6
                // coupon.item.CouponItem, 7 CouponTitleItem, 2, 3 and 8 CouponItem2, 0
                // HeaderItem); a mismatch throws ClassCastException.
                SelectableCouponItem item = (SelectableCouponItem) items.get(index);
                ((CouponItemViewHolder) viewHolder).couponView
                        .bindSelectableCoupon(item.coupon,
                                item.isEnabled,
                                item.isSelected
                        );
                break;
            }
            case 6: {
                coupon.item.CouponItem item = (coupon.item.CouponItem) items.get(index);
                CouponExchangeItemView exchangeView = ((ValleLorViewHolder) viewHolder).exchangeView;
                // The collect status becomes two flags, collecting and collected; any other status
                // passes false for both.
                exchangeView.bindExchangeCoupon(item.coupon,
                        item.status == coupon.item.CouponItem.CouponCollectStatus.Collecting,
                        item.status == coupon.item.CouponItem.CouponCollectStatus.Collected);
                break;
            }
            case 7: {
                CouponTitleItem item = (CouponTitleItem) items.get(index);
                ((CollectableCouponViewHolder) viewHolder).collectableView.bindCoupon(item.coupon);
                break;
            }
            case 8: {
                CouponItem2 item = (CouponItem2) items.get(index);
                ((CountdownViewHolder) viewHolder).giftTicketView.bind(item.coupon);
                break;
            }
            case 2:
            case 3: {
                CouponItem2 item = (CouponItem2) items.get(index);
                ((CouponItem2ViewHolder) viewHolder).couponView.bindCoupon(item.coupon);
                break;
            }
            case 0: {
                HeaderItem item = (HeaderItem) items.get(index);
                TextView titleView = ((SeparatorViewHolder) viewHolder).titleView;
                // Only checks that the slot holds an item; requireNonNull throws if it is null.
                Objects.requireNonNull(item);
                titleView.setText(null);
                break;
            }
            // Header and empty rows have no data to bind.
            case 5:
            case 4: {
                // do nothing here
                break;
            }
        }
    }
}
