/*
 * Feeds the point-exchange coupon list to a RecyclerView. The items list holds one CouponItem per
 * row, and each row's getViewType picks one of nine holder kinds. onCreateViewHolder builds the
 * view for that kind and wires its click listeners, each of which is given this adapter.
 * onBindViewHolder casts the row back to its concrete item class and hands the item's coupon or
 * title resource to the holder's view. The owning screen supplies the context, sets listener and
 * replaces items when new data arrives.
 */
package com.torlanix.module.coupon.ui.point;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.coupon.history.BaseViewHolder;

import countdown.CountdownManager;

import coupon.R;

import exchange.AdapterClickListener;

import holders.CouponCardViewHolder;
import holders.CouponDisabledViewHolder;
import holders.CouponInfoViewHolder;
import holders.EmptyViewHolder;
import holders.FooterViewHolder;
import holders.HeaderViewHolder;
import holders.HintViewHolder;
import holders.MoreViewHolder;
import holders.MyCouponViewHolder;

import couponlist.CouponItem;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;

import rows.CouponCardItem;
import rows.CouponDisabledItem;
import coupon.item.CouponFooterItem;
import coupon.item.CouponHintItem;
import rows.CouponInfoItem;
import coupon.item.CouponMoreItem;
import rows.HeaderItem;
import rows.MyCouponTitleItem;

import theme.ThemeManager;

import unnamed.ViewClickListener;

import couponcallback.CouponClickCallback;
import views.CouponDetailFragment;
import views.CouponExchangedView;
import views.CouponFallbackView;
import views.CouponInfoView;
import views.CouponItemView;
import views.CouponListFragment2;
import views.CouponPointView;
import views.CouponUnusedView;

public class CouponPointExchangeAdapter
    extends RecyclerView.Adapter {
    public final Context context;
    public LayoutInflater inflater;
    /**
     * Row order here is display order, and every index passed to getItemViewType or
     * onBindViewHolder must be valid for this list. The list is replaced wholesale by the
     * point-list observer rather than edited row by row.
     */
    public List<CouponItem> items = new ArrayList<>();

    public CouponPointExchangeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Receives exchange requests coming from the coupon views; the adapter holds one instance in
     * listener.
     */
    public interface AdapterListener {
        /** The member asks to exchange points for the coupon, to be used where couponScope says. */
        void onExchangeCoupon(Coupon coupon, CouponManager.CouponScope couponScope);
    }

    /**
     * Stays null until the activity assigns it after building the adapter, so exchange clicks need
     * that assignment first.
     */
    public AdapterListener listener;

    /**
     * Builds a new AdapterClickListener with code 2 on each call, so every coupon view gets its
     * own listener instance.
     */
    public final CouponClickCallback createCouponClickListener() {
        return new AdapterClickListener(this, 2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The type read here is the one RecyclerView passes to onCreateViewHolder and later reports
     * through holder.getItemViewType(). The row class and its type must therefore agree with the
     * casts in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        CouponItem item = items.get(position);
        return item.getViewType();
    }

    /**
     * Switches on the holder's own view type, which matches the type of the row at position. A row
     * whose getViewType disagrees with its class, such as a type-1 row that is not a
     * CouponCardItem, fails with ClassCastException.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        switch (baseViewHolder.getItemViewType()) {
            // Type 1 pairs a CouponCardItem with a CouponCardViewHolder built around a
            // CouponPointView.
            case 1:
                CouponCardItem cardItem = (CouponCardItem) items.get(position);
                ((CouponCardViewHolder) baseViewHolder).couponView.bindCoupon(cardItem.coupon);
                break;
            case 2:
                CouponInfoItem infoItem = (CouponInfoItem) items.get(position);
                ((CouponInfoViewHolder) baseViewHolder).couponView.bindCoupon(infoItem.coupon);
                break;
            case 3:
                CouponDisabledItem disabledItem = (CouponDisabledItem) items.get(position);
                ((CouponDisabledViewHolder) baseViewHolder).couponView.bindCoupon(disabledItem.coupon);
                break;
            case 4:
                HeaderItem headerItem = (HeaderItem) items.get(position);
                ((HeaderViewHolder) baseViewHolder).titleView.setText(headerItem.titleResId);
                break;
            case 5:
                MyCouponTitleItem titleItem = (MyCouponTitleItem) items.get(position);
                ((MyCouponViewHolder) baseViewHolder).titleView.setText(titleItem.titleResId);
                break;
            case 6:
                CouponFooterItem unusedItem = (CouponFooterItem) items.get(position);
                ((FooterViewHolder) baseViewHolder).couponView.bindCoupon(unusedItem.coupon);
                break;
            case 7:
                CouponHintItem exchangedItem = (CouponHintItem) items.get(position);
                ((HintViewHolder) baseViewHolder).couponView.bindCoupon(exchangedItem.coupon);
                break;
            case 8:
                CouponMoreItem moreItem = (CouponMoreItem) items.get(position);
                ((MoreViewHolder) baseViewHolder).couponView.bindCoupon(moreItem.coupon);
                break;
            // Type 9, the empty row, and any unknown type bind nothing. Their views are either
            // static inflated layouts or the fallback view, which is left as created.
            default:
                break;
        }
    }

    /**
     * Views are created directly from the stored context for the coupon kinds and inflated for
     * types 4, 5 and 9. Each case sets the listeners the view needs before wrapping it in its
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType) {
            case 1:
                CouponPointView pointView = new CouponPointView(context);
                // Each created point view gets its own new CountdownManager; none is shared
                // between rows.
                pointView.setCountdownManager(new CountdownManager());
                // Exchange clicks on type 1 use AdapterClickListener code 0, type 6 uses code 1,
                // and coupon clicks on every kind use code 2.
                pointView.setOnClickExchangeListener(new AdapterClickListener(this, 0));
                pointView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new CouponCardViewHolder(pointView);
                break;
            case 2:
                CouponInfoView infoView = new CouponInfoView(context);
                infoView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new CouponInfoViewHolder(infoView);
                break;
            case 3:
                CouponItemView itemView = new CouponItemView(context);
                itemView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new CouponDisabledViewHolder(itemView);
                break;
            case 4:
                // attachToRoot is false because RecyclerView attaches the holder's view itself;
                // parent is passed only so the layout params resolve.
                view = inflater.inflate(R.layout.coupon_list_item_separator, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.my_coupon_more_layout, parent, false);
                Button moreBtn = view.findViewById(R.id.my_coupon_more_button);
                // The themed button is set up once per holder at creation, so rebinding the row
                // does not repeat it.
                ThemeManager.getInstance().applyButtonTheme(moreBtn);
                moreBtn.setOnClickListener(new ViewClickListener(this));
                viewHolder = new MyCouponViewHolder(view);
                break;
            case 6:
                CouponListFragment2 listView = new CouponListFragment2(context);
                listView.setCountdownManager(new CountdownManager());
                listView.setOnClickExchangeListener(new AdapterClickListener(this, 1));
                listView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new FooterViewHolder(listView);
                break;
            case 7:
                // Types 7 and 8 are both typed as CouponDetailFragment and differ only in the
                // concrete view class.
                CouponDetailFragment exchangedView = new CouponExchangedView(context);
                exchangedView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new HintViewHolder(exchangedView);
                break;
            case 8:
                CouponDetailFragment unusedView = new CouponUnusedView(context);
                unusedView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new MoreViewHolder(unusedView);
                break;
            case 9:
                view = inflater.inflate(R.layout.coupon_point_exchange_empty, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            // Unknown types still get a usable holder, a fallback view in a
            // CouponDisabledViewHolder, rather than a null return, which RecyclerView does not
            // accept.
            default:
                CouponFallbackView fallbackView = new CouponFallbackView(context);
                fallbackView.setOnClickCouponListener(createCouponClickListener());
                viewHolder = new CouponDisabledViewHolder(fallbackView);
                break;
        }

        return viewHolder;
    }
}
