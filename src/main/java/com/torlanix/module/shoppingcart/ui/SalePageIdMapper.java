/*
 * RxJava function that takes a SalePageList item and fetches its sale page info for the fragment's
 * sales site. It then flat-maps that response through SalePageDetailMapper, passing this mapper
 * and the original item along. The input is cast, so any other type throws ClassCastException.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SalePageIdMapper implements Function {
    public final AbsShoppingCartDataFragment fragment;
    @Override
    public Object apply(@NonNull Object salePageList) throws Exception {
        SalePageList list = (SalePageList) salePageList;
        return TorlaNixApiClient.getSalePageInfo(list.getSalePageId(), fragment.getSalesSiteId())
                .flatMap(new SalePageDetailMapper(this, list));
    }

    public SalePageIdMapper(AbsShoppingCartDataFragment fragment) {
        this.fragment = fragment;
    }
}
