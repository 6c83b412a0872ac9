/*
 * Lays out a vertical list of text rows, one per promotion that passes a type filter. Each row
 * reports its promotion id and condition type to a listener when tapped. setPromotions resets the
 * list and then calls addQualifiedPromotions, which appends into the promotions field.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PromotionTexts;

import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;

import cartdata.ShoppingCartDataManager;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivitiesView extends LinearLayout {
    public ArrayList<SalePagePromotionList> promotions;

    public ShoppingCartActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Requires promotions to be non-null, which setPromotions ensures. A promotion whose condition
     * and discount types make a total-price free gift is always dropped. Any other promotion is
     * kept if it comes from the promotion engine or matches one of four kinds: reach-quantity
     * fixed price, total-price discount, total-quantity discount, or member-tier total-price
     * discount rate.
     */
    public final void addQualifiedPromotions(ArrayList<SalePagePromotionList> promotionList) {
        for (SalePagePromotionList promotion : promotionList) {
            String specialDef = promotion.getPromotionConditionTypeDef();
            String discountDef = promotion.getPromotionConditionDiscountTypeDef();
            if (!PromotionTexts.isTotalPriceFreeGift(specialDef, discountDef)) {
                if (promotion.isPromotionEngine()) {
                    this.promotions.add(promotion);
                } else if (PromotionTexts.isReachQtyFixedPrice(promotion.getPromotionConditionTypeDef(), promotion.getPromotionConditionDiscountTypeDef()) || PromotionTexts.isTotalPriceDiscount(specialDef, discountDef) || PromotionTexts.isTotalQtyDiscount(specialDef, discountDef) || PromotionTexts.isCrmMemberTierTotalPriceDiscountRate(specialDef, discountDef)) {
                    this.promotions.add(promotion);
                }
            }
        }
    }

    /**
     * Shows a row with the title of each promotion of the line that qualifies; a tap on one goes
     * to [listener]. A line whose promotion excludes a promo code ([isMutuallyExclusive]) is
     * shown the same way.
     */
    public void setPromotions(List<SalePagePromotionList> promotionList, boolean isMutuallyExclusive, ShoppingCartDataManager.Listener listener) {
        // Clearing the views and the list first lets repeated calls replace the rows instead of
        // adding to them.
        removeAllViews();
        this.promotions = new ArrayList<>();
        addQualifiedPromotions(new ArrayList<>(promotionList));
        for (SalePagePromotionList promotion : this.promotions) {
            TextView row = new TextView(getContext());
            row.setText(promotion.getTitle());
            row.setOnClickListener(v -> listener.onPromotionCheckClick(promotion.getPromotionId(), promotion.getPromotionConditionTypeDef()));
            addView(row);
        }
    }
}
