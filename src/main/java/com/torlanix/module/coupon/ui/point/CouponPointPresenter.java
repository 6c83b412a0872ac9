package com.torlanix.module.coupon.ui.point;

import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.api.mapper.ExchangeCouponResultMapper;
import app.api3.ApiResultCode;
import app.rx.RxUtils;
import app.vallelor.ValleLorPoint;
import exchange.ExchangeListView;
import exchange.PointExchangeCyteRo;
import exchange.PointExchangeCyteRoList;
import exchange.PointListResult;
import io.reactivex.Flowable;

/**
 * Presenter of the point exchange list: loads the member's point balance and the coupons that can
 * be bought with points (PointListObserver shows them), and exchanges points for a coupon
 * (ExchangeResultHandler shows the outcome). The screen reaches back through {@link #view}.
 */
public class CouponPointPresenter {

    public final CouponPointExchangeHelper helper;
    public ExchangeListView view;
    /** The member's point balance from the last list loaded; null until one has loaded. */
    public BigDecimal totalPoint;

    public CouponPointPresenter(CouponPointExchangeHelper helper) {
        this.helper = helper;
    }

    /**
     * Loads the balance and the point exchange coupons together; a failed list ends in
     * GetCouponPointListException (EMPTY when the shop has no such coupon).
     */
    public void loadData() {
        int shopId = helper.repository.getShopId();
        Flowable<PointListResult> result = Flowable.zip(
            TorlaNixApiClient.apiService.getLoyaltyPoints(shopId),
            TorlaNixApiClient.cyteRoService.getPointExchangeCyteRoList(shopId),
            (TotalBalancePointReturnCode balance, PointExchangeCyteRoList list) ->
                new PointListResult(balance.getData(), toCoupons(list, balance.getData())));
        helper.disposables.compositeDisposable.add(
            RxUtils.applySchedulers(result)
                .singleOrError()
                .subscribeWith(new PointListObserver(helper, new PointListHandler())));
    }

    /**
     * Exchanges the member's points for the coupon, to be used where couponScope says; the scope's
     * name is the exchange type sent.
     */
    public void exchangeCoupon(Coupon coupon, CouponManager.CouponScope couponScope) {
        String exchangeType = couponScope.name();
        Flowable<ValleLorPoint> exchange = TorlaNixApiClient.cyteRoService
            .setMemberCyteRoByPointExchange(helper.repository.getShopId(), coupon.quantity, exchangeType)
            .map(returnCode -> (ValleLorPoint) ExchangeCouponResultMapper.INSTANCE.apply(returnCode));
        helper.disposables.compositeDisposable.add(
            RxUtils.applySchedulers(exchange)
                .subscribeWith(new ExchangeSubscriber(helper, new ExchangeResultHandler(this, coupon, exchangeType))));
    }

    /**
     * The coupons of the answer, each with its points cost and its state for a member holding
     * balance: out of coupons, unqualified (tier), no point info, enough points or not.
     */
    static List<Coupon> toCoupons(PointExchangeCyteRoList list, TotalBalancePointData balance)
            throws GetCouponPointListException {
        if (!ApiResultCode.API0001.toString().equals(list.ReturnCode)) {
            throw new GetCouponPointListException(GetCouponPointListException.PointListErrorReason.UNKNOWN);
        }
        if (list.Data == null || list.Data.isEmpty()) {
            throw new GetCouponPointListException(GetCouponPointListException.PointListErrorReason.EMPTY);
        }
        BigDecimal points = balance != null ? balance.getTotalBalancePoint() : null;
        List<Coupon> coupons = new ArrayList<>();
        for (PointExchangeCyteRo item : list.Data) {
            Coupon.CouponStatus status;
            if (!item.HasRemainedCyteRo) {
                status = Coupon.CouponStatus.NO_MORE_COUPONS;
            } else if (item.HasMemberTierLevel && !item.IsMatchMemberTierCondition) {
                status = Coupon.CouponStatus.UNQUALIFIED;
            } else if (points == null) {
                status = Coupon.CouponStatus.COUPON_CANNOT_GET_POINT_INFO;
            } else if (points.compareTo(BigDecimal.valueOf(item.Point)) >= 0) {
                status = Coupon.CouponStatus.CAN_POINT_EXCHANGE;
            } else {
                status = Coupon.CouponStatus.POINT_NOT_ENOUGH;
            }
            Coupon.Builder builder = new Coupon.Builder();
            builder.setCyteRoId(item.CyteRoId);
            builder.setShopId(item.ShopId);
            builder.setCouponName(item.Name);
            builder.setCyteroTypeDef(item.CyteRoTypeDef);
            builder.setDiscountPrice(item.DiscountPrice);
            builder.setDiscountTypeDef(item.DiscountTypeDef);
            builder.setDiscountPercent(item.DiscountPercent);
            builder.setCollectStartDate(item.StartDateTime);
            builder.setCollectEndDate(item.EndDateTime);
            builder.setUseStartDate(item.UsingStartDateTime);
            builder.setUseEndDate(item.UsingEndDateTime);
            builder.setIsOnline(item.IsOnline);
            builder.setIsOffline(item.IsOffline);
            builder.setHasUsingCondition(item.HasCyteRoUsingMinPrice);
            builder.setUsingMinPrice(item.CyteRoUsingMinPrice);
            builder.setHasRemained(item.HasRemainedCyteRo);
            builder.setTotalCount(item.CouponTotalCount);
            builder.setTicketDisplayText(item.TicketDisplayText);
            builder.setImageUrl(item.ImgUrl);
            builder.setCouponState(status);
            Coupon coupon = builder.build();
            coupon.pointCost = item.Point;
            coupon.disValue = item.Point;
            coupons.add(coupon);
        }
        return coupons;
    }

    /** The point list callback of this presenter, through which PointListObserver reaches it. */
    public class PointListHandler implements CouponPointExchangeHelper.PointListCallback {
        public CouponPointPresenter getOuter() {
            return CouponPointPresenter.this;
        }
    }
}
