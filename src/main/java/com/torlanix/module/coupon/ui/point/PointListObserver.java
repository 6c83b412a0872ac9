/*
 * Receives the single result of the point-list request and turns it into the screen's state.
 * Errors become an empty state, a load-error dialog or nothing visible beyond hiding progress. A
 * success stores the total balance on the presenter, fills the earliest-expiration views, and
 * sorts coupons by their memberLevel into sections of CouponItem rows for the adapter. The
 * presenter and activity are reached through the PointListHandler callback's outer presenter and
 * its view.
 */
package com.torlanix.module.coupon.ui.point;

import android.view.View;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.GetCouponPointListException;

import coupon.R;

import exchange.PointListResult;

import price.PriceFormatter;

import io.reactivex.observers.DisposableSingleObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import couponlist.CouponItem;

import rows.CouponCardItem;
import rows.CouponDisabledItem;
import coupon.item.CouponFooterItem;
import coupon.item.CouponHintItem;
import rows.CouponInfoItem;
import coupon.item.CouponMoreItem;
import rows.EmptyItem;
import rows.HeaderItem;
import rows.MyCouponTitleItem;

import util.CouponTypeUtils;

public class PointListObserver
    extends DisposableSingleObserver<PointListResult> {

    public final CouponPointExchangeHelper helper;
    /**
     * Must be a CouponPointPresenter.PointListHandler, because both handlers cast it to reach the
     * presenter.
     */
    public final CouponPointExchangeHelper.PointListCallback callback;

    public PointListObserver(CouponPointExchangeHelper helper, CouponPointExchangeHelper.PointListCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override public void onError(Throwable e) {
        CouponPointPresenter presenter = ((CouponPointPresenter.PointListHandler) callback).getOuter();
        // Only the EMPTY reason shows the empty state. Other reasons of this exception show
        // nothing extra, and the progress bar is hidden either way.
        if (e instanceof GetCouponPointListException) {
            GetCouponPointListException pointListException = (GetCouponPointListException) e;
            CouponPointExchangeListActivity listActivity = (CouponPointExchangeListActivity) presenter.view;

            switch (pointListException.reason) {
                case EMPTY:
                    listActivity.showEmptyState();
                    break;
            }
        } else {
            ((CouponPointExchangeListActivity) presenter.view).showLoadError();
        }
        ((CouponPointExchangeListActivity) presenter.view).hideProgress();
    }

    @Override public void onSuccess(PointListResult response) {
        final CouponPointPresenter presenter = ((CouponPointPresenter.PointListHandler) callback).getOuter();
        // A missing balance block is replaced by a fresh TotalBalancePointData, so the getters
        // below always have an object to call.
        final TotalBalancePointData balancePointData =
            response.balancePointData != null
                ? response.balancePointData
                : new TotalBalancePointData();

        // Storing the total on the presenter is what later lets the exchange confirmation dialog
        // open.
        presenter.totalPoint = balancePointData.getTotalBalancePoint();
        CouponPointExchangeListActivity pointActivity = (CouponPointExchangeListActivity) presenter.view;
        pointActivity.totalPointView.setText(PriceFormatter.format(presenter.totalPoint));
        pointActivity.totalPointBackground.setVisibility(View.VISIBLE);

        // Expiration details show only when an earliest-expiration entry exists and its balance is
        // not BigDecimal.ZERO. Otherwise the views fall back to a dash and the no-expire text.
        if (balancePointData.getEarliestExpirationPoint() != null
            && !balancePointData.getEarliestExpirationPoint().getBalancePoint().equals(BigDecimal.ZERO)) {
            TorlanixDate torlanixDate = balancePointData.getEarliestExpirationPoint().getExpireDate();
            ((CouponPointExchangeListActivity) presenter.view).showEarliestExpireDate(torlanixDate);
            BigDecimal earliestPoint = balancePointData.getEarliestExpirationPoint().getBalancePoint();
            ((CouponPointExchangeListActivity) presenter.view).showEarliestPoint(earliestPoint);
        } else {
            ((CouponPointExchangeListActivity) presenter.view).showEarliestPoint(BigDecimal.ZERO);
            ((CouponPointExchangeListActivity) presenter.view).showEarliestExpireDate(null);
        }

        // A null coupon list is treated like an empty one, which leads to the empty state.
        List<Coupon> couponList = response.couponList != null ? response.couponList : new ArrayList<>();

        ArrayList<CouponItem> items = new ArrayList<>();
        if (!couponList.isEmpty()) {
            // Group the coupons by whether they can be exchanged with the current points
            HashMap<CouponPointExchangeHelper.ExchangeStatus, List<Coupon>> couponsByStatus = new HashMap<>();
            couponsByStatus.put(CouponPointExchangeHelper.ExchangeStatus.CAN_EXCHANGE, new ArrayList<>());
            couponsByStatus.put(CouponPointExchangeHelper.ExchangeStatus.POINT_NOT_ENOUGH, new ArrayList<>());
            couponsByStatus.put(CouponPointExchangeHelper.ExchangeStatus.INVALID, new ArrayList<>());
            couponsByStatus.put(CouponPointExchangeHelper.ExchangeStatus.HIDDEN, new ArrayList<>());
            for (Coupon coupon : couponList) {
                CouponPointExchangeHelper.ExchangeStatus status;
                // Statuses map as follows: CAN_POINT_EXCHANGE to CAN_EXCHANGE, POINT_NOT_ENOUGH to
                // itself, NO_MORE_COUPONS to INVALID, and any other level to HIDDEN. HIDDEN
                // coupons are collected but never turned into rows.
                switch (coupon.memberLevel) {
                    case CAN_POINT_EXCHANGE:
                        status = CouponPointExchangeHelper.ExchangeStatus.CAN_EXCHANGE;
                        break;
                    case POINT_NOT_ENOUGH:
                        status = CouponPointExchangeHelper.ExchangeStatus.POINT_NOT_ENOUGH;
                        break;
                    case NO_MORE_COUPONS:
                        status = CouponPointExchangeHelper.ExchangeStatus.INVALID;
                        break;
                    default:
                        status = CouponPointExchangeHelper.ExchangeStatus.HIDDEN;
                        break;
                }
                couponsByStatus.get(status).add(coupon);
            }
            List<Coupon> canExchange = couponsByStatus.get(CouponPointExchangeHelper.ExchangeStatus.CAN_EXCHANGE);
            List<Coupon> pointNotEnough = couponsByStatus.get(CouponPointExchangeHelper.ExchangeStatus.POINT_NOT_ENOUGH);
            List<Coupon> invalid = couponsByStatus.get(CouponPointExchangeHelper.ExchangeStatus.INVALID);
            if (canExchange != null && !canExchange.isEmpty()) {
                items.add(new HeaderItem(R.string.coupon_point_exchange_list_can_exchange));
                for (Coupon coupon : canExchange) {
                    // Hint-type coupons get a different row class in each section:
                    // CouponFooterItem here, CouponHintItem when points are short, and
                    // CouponMoreItem when invalid.
                    if (CouponTypeUtils.isHintType(coupon.couponTypeCode)) {
                        items.add(new CouponFooterItem(coupon));
                        continue;
                    }
                    items.add(new CouponCardItem(coupon));
                }
            } else if (!(canExchange != null && !canExchange.isEmpty()) && helper.hasAnyCoupons(invalid, pointNotEnough)) {
                items.add(new HeaderItem(R.string.coupon_point_exchange_list_can_exchange));
                items.add(new EmptyItem());
            }
            // The cannot-exchange section lists point-short coupons first, then invalid ones.
            if (helper.hasAnyCoupons(invalid, pointNotEnough)) {
                items.add(new HeaderItem(R.string.coupon_point_exchange_list_cant_exchange));
                if (!pointNotEnough.isEmpty()) {
                    for (Coupon coupon : pointNotEnough) {
                        if (CouponTypeUtils.isHintType(coupon.couponTypeCode)) {
                            items.add(new CouponHintItem(coupon));
                            continue;
                        }
                        items.add(new CouponInfoItem(coupon));
                    }
                }
                for (Coupon coupon : invalid) {
                    if (CouponTypeUtils.isHintType(coupon.couponTypeCode)) {
                        items.add(new CouponMoreItem(coupon));
                        continue;
                    }
                    items.add(new CouponDisabledItem(coupon));
                }
            }
            // The my-coupon title is appended last, only when at least one row was built. Example:
            // two exchangeable coupons and one hidden give a header, two cards and the title, four
            // rows in all.
            if (items.size() > 0) {
                items.add(new MyCouponTitleItem(R.string.coupon_point_exchange_list_my_coupon));
            }
        }

        // A list made only of HIDDEN coupons builds no rows and so shows the empty state.
        boolean hasDatas = items.size() > 0;

        if (hasDatas) {
            CouponPointExchangeListActivity listActivity = (CouponPointExchangeListActivity) presenter.view;
            listActivity.emptyLayout.setVisibility(View.GONE);
            listActivity.couponRecyclerView.setVisibility(View.VISIBLE);
            CouponPointExchangeAdapter adapter = listActivity.adapter;
            // The old rows are cleared and the change is announced before the items field is
            // pointed at the new list.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            listActivity.adapter.items = items;
        } else {
            ((CouponPointExchangeListActivity) presenter.view).showEmptyState();
        }
        ((CouponPointExchangeListActivity) presenter.view).hideProgress();
    }
}
