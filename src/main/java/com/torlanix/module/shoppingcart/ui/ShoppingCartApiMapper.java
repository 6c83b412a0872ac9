/*
 * RxJava function that ignores its input and returns an add-to-cart Flowable built from values
 * fixed at construction. Each upstream emission therefore sends the same request again.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ShoppingCartApiMapper implements Function<Object, Flowable<ReturnCode>> {
    public final int shopId;
    public final int salePageId;
    public final int skuId;
    public final int groupSeq;
    public final String pointsPayType;
    public final int pointsPayId;
    @Override
    public Flowable<ReturnCode> apply(@NonNull Object imageUrl) throws Exception {
        // A new request is created on every call, so an upstream that emits twice adds the item
        // twice.
        return TorlaNixApiClient.addToShoppingCart(shopId, salePageId, skuId, groupSeq, pointsPayType, pointsPayId);
    }

    public ShoppingCartApiMapper(AbsShoppingCartDataFragment fragment, int shopId, int salePageId, int skuId, int groupSeq, String pointsPayType, int pointsPayId) {
        this.shopId = shopId;
        this.salePageId = salePageId;
        this.skuId = skuId;
        this.groupSeq = groupSeq;
        this.pointsPayType = pointsPayType;
        this.pointsPayId = pointsPayId;
    }
}
