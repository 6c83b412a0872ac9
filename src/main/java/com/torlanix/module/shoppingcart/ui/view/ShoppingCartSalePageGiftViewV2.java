/*
 * Fills a vertical list with one freshly inflated row per gift, writing the gift title with a
 * stock prefix chosen by the gift's selling quantity. Each call removes the previous rows first,
 * so the view shows only the latest list.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.ColorRes;

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;

import cart.CartIdRes;
import cart.CartLayoutRes;
import cart.CartStringRes;

import java.util.List;

public class ShoppingCartSalePageGiftViewV2 extends LinearLayout {
    public ShoppingCartSalePageGiftViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setupGiftView(List<SalePageGiftList> giftLists) {
        removeAllViews();
        for (SalePageGiftList giftList : giftLists) {
            View rootView = LayoutInflater.from(getContext()).inflate(CartLayoutRes.shoppingcart_gift_view_layout, null);
            TextView giftTitle = (TextView) rootView.findViewById(CartIdRes.item_gift_title);
            TextView giftText = (TextView) rootView.findViewById(CartIdRes.shopping_cart_gift_text);
            // A quantity of 0 marks the gift sold out: both texts take the sold-out color and the
            // title gets the sold-out prefix. giftText is recolored only here; the other branches
            // leave it as inflated, which is enough because every row is a new inflation.
            if (giftList.getSellingQty().intValue() == 0) {
                giftTitle.setTextColor(rootView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_sold_out));
                giftText.setTextColor(rootView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_sold_out));
                giftTitle.setText(TextUtils.concat(new CharSequence[]{rootView.getContext().getString(CartStringRes.shoppingcart_gift_sold_out), giftList.getTitle()}));
            } else if (giftList.getSellingQty().intValue() < 10) {
                giftTitle.setTextColor(rootView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_title));
                String giftSellingQty = String.valueOf(giftList.getSellingQty());
                StringBuilder giftSellingQtyStringBuilder = new StringBuilder();
                giftSellingQtyStringBuilder.append(String.format(getContext().getString(CartStringRes.shoppingcart_gift_selling_qty), new Object[]{giftSellingQty}));
                giftSellingQtyStringBuilder.append(giftList.getTitle());
                giftTitle.setText(giftSellingQtyStringBuilder.toString());
            } else {
                giftTitle.setTextColor(rootView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_title));
                giftTitle.setText(giftList.getTitle());
            }
            addView(rootView);
        }
    }
}
