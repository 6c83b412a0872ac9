package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * The step SalePageIdMapper chains once a cart line's sale page info came back: the line itself
 * then goes into the cart, as SalePageListMapper adds it.
 */
public class SalePageDetailMapper implements Function<Object, Flowable<ReturnCode>> {
    public final SalePageIdMapper idMapper;
    public final SalePageList list;

    public SalePageDetailMapper(SalePageIdMapper idMapper, SalePageList list) {
        this.idMapper = idMapper;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Flowable<ReturnCode> apply(@NonNull Object salePageInfo) throws Exception {
        return (Flowable<ReturnCode>) new SalePageListMapper(idMapper.fragment).apply(list);
    }
}
