/*
 * Shows a promotion's banner header: title, date range with description, and one text row per
 * rule. bindPromotionDetail fills the inflated layout and rebuilds the rule rows on each call. A
 * reach-quantity fixed-price condition changes how the rows look and adds one extra closing rule
 * row.
 */
package com.torlanix.module.promotion.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.common.PromotionTexts;
import app.dispatch.StringRes2;
import daterange.DateFormatter;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;

import theme.ColorUtils;
import theme.ThemeManager;

import promotionres.IdRes2;
import promotionres.PromotionLayouts;
import promotionres.StyleRes;

import price.PriceFormatHelper;

public class PromotionDetailHeader extends RelativeLayout {

    public View contentView;

    public PromotionDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true returns this view, so getView searches this view's own
        // children.
        this.contentView = LayoutInflater.from(getContext()).inflate(PromotionLayouts.promotion_banner_layout, this, true);
        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 6);
    }

    private View getView() {
        return contentView;
    }

    /**
     * Lint's format-string check is silenced for the formatted rule strings built below.
     */
    @SuppressLint("StringFormatInvalid")
    public void bindPromotionDetail(final PromotionDetail promotionDetail) {

        Promotion promotion = promotionDetail.PromotionDetail;

        TextView title = (TextView) getView().findViewById(IdRes2.promotion_detail_freegift_header_title);
        title.setText(promotion.Title);
        title.setTextColor(ThemeManager.getInstance().getColor(ColorUtils.getTextColorKey()));

        TextView date = (TextView) getView().findViewById(IdRes2.promotion_detail_freegift_header_detail);
        String timeString = "";
        if ( promotion.StartTime != null && promotion.EndTime != null) {
            DateFormatter dateFormatter = new DateFormatter(Long.parseLong(promotion.StartTime.getTime()), Long.parseLong(promotion.EndTime.getTime()));
            dateFormatter.format();
            timeString = dateFormatter.toString();
        }
        String detail = new StringBuilder(timeString).append("\n").append(promotion.Detail).toString();
        date.setText(detail);

        Promotion pd = promotionDetail.PromotionDetail;
        // Decided once from the promotion's condition type and discount type, then used for every
        // rule row and for the extra row.
        boolean isFixedPrice = PromotionTexts.isReachQtyFixedPrice(pd.PromotionConditionType, pd.PromotionConditionDiscountType);

        LinearLayout promoteRules = (LinearLayout) getView().findViewById(IdRes2.promote_activity_detail_rules_container);
        // Old rows are removed first so rebinding does not stack a second set of rules.
        promoteRules.removeAllViews();
        for (int i = 0; i < promotion.Rules.length; i++) {
            TextView ruleText = new TextView(getContext());

            if (isFixedPrice){
                // Each rule is wrapped in the dotted-prefix string, then passed through price
                // extraction; the text is the same in both branches.
                ruleText.setText(PriceFormatHelper.extractPriceText(getContext().getString(
                        StringRes2.product_salepage_startwith_dot, promotion.Rules[i])));
                // The fixed-price case differs from the other branch only in this red text style.
                ruleText.setTextAppearance(getContext(),StyleRes.PromoteActivityDetailTitle_Description_Red);
            }else {
                ruleText.setText(PriceFormatHelper.extractPriceText(getContext().getString(
                        StringRes2.product_salepage_startwith_dot, promotion.Rules[i])));
                ruleText.setTextAppearance(getContext(),StyleRes.PromoteActivityDetailTitle_Description);
            }
            promoteRules.addView(ruleText);
        }
        //補上一行額外的規則說明
        if (isFixedPrice){
            // The extra row uses the plain style and skips price extraction, unlike the rule rows
            // above it.
            TextView ruleText = new TextView(getContext());
            ruleText.setText(getContext().getString(
                        StringRes2.product_salepage_startwith_dot,
                        getContext().getString(StringRes2.select_coupon_circular_count)));
            ruleText.setTextAppearance(getContext(),StyleRes.PromoteActivityDetailTitle_Description);
            promoteRules.addView(ruleText);
        }
    }
}
