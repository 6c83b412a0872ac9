/*
 * RxJava function that turns a SalePageList item into an add-to-cart request for the fragment's
 * sales site. It first hides the data manager's refresh indicator, before the request is built.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SalePageListMapper implements Function {
    public final AbsShoppingCartDataFragment fragment;
    @Override
    public Object apply(@NonNull Object salePageList) throws Exception {
        SalePageList list = (SalePageList) salePageList;
        fragment.mIShoppingCartDataManager.hideRefresh();
        // An item without a points-pay pair is sent with id 0 and an empty type. With a pair, the
        // pair's id is sent with the type "PointsPay".
        int pointsPayId = 0;
        String pointsPayType = "";
        if (list.isPointsPayPair()) {
            pointsPayId = list.getPointsPayPair().getPointsPayId();
            pointsPayType = "PointsPay";
        }
        return TorlaNixApiClient.addToShoppingCart(fragment.getSalesSiteId(),
                list.getSalePageId(), list.getSaleProductSKUId(),
                list.getSalePageGroupSeq(), pointsPayType, pointsPayId);
    }

    public SalePageListMapper(AbsShoppingCartDataFragment fragment) {
        this.fragment = fragment;
    }
}
