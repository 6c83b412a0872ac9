/*
 * Binds one promotion's details to a list row: a built description text, an optional member tier
 * line, an excluded items marker, and click handlers for details and sharing. The constructor
 * looks up every view once and swaps the share button icon for a state drawable. bind stores the
 * promotion data on the holder and passes the holder itself to both click listeners.
 */
package promotion2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.dispatch.AppContextHolder;
import app.dispatch.ColorRes;
import app.cms.data.PromotionUtils;
import app.common.PromotionTexts;
import app.ui.viewtype.PromotionInfoItem;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import views.ViewUtils;
import promotionres.IdRes;
import promotionres.PromotionStrings;
import promotedetail.PromoteDetailState;

public class PromotionViewHolder extends PromotionBaseViewHolder {

    public final TextView rulesView;
    public final TextView excludeView;
    public final TextView memberLevelView;
    public final TextView detailInfoView;
    public final ImageButton shareButton;

    public PromoteDetailState.Listener listener;
    public PromotionV2Data promotionData;

    public PromotionViewHolder(View itemView, PromoteDetailState.Listener listener) {
        super(itemView);
        rulesView = itemView.findViewById(IdRes.promote_rules);
        excludeView = itemView.findViewById(IdRes.promote_exclude);
        memberLevelView = itemView.findViewById(IdRes.promote_crm_member_level);
        detailInfoView = itemView.findViewById(IdRes.promote_detail_info);
        this.listener = listener;

        shareButton = itemView.findViewById(IdRes.promote_share_imagebutton);
        Drawable drawable = null;
        try {
            // Builds the drawable from the button's current icon with the selected and normal
            // colors; if this throws NullPointerException, drawable stays null and the layout's
            // own icon is kept.
            drawable = ViewUtils.createStateDrawable(shareButton.getDrawable(),
                    AppContextHolder.get().getColor(ColorRes.btn_item_fav_selected),
                    AppContextHolder.get().getColor(ColorRes.btn_item_fav));
        } catch (NullPointerException ignored) {
        }
        if (drawable != null) {
            shareButton.setImageDrawable(drawable);
        }
    }

    @Override
    public void bind(Object object, int position) {
        // The cast means the adapter must pass a PromotionInfoItem for this row type.
        this.promotionData = ((PromotionInfoItem) object).promotion.getData();

        String description = PromotionUtils.Companion
                .buildPromotionDescription(itemView.getContext(), this.promotionData);
        rulesView.setText(description);

        // The member line appears only when the type and discount type form the CRM member tier
        // total price discount rate case.
        if (PromotionTexts.isCrmMemberTierTotalPriceDiscountRate(this.promotionData.getTypeDef(),
                this.promotionData.getDiscountTypeDef())) {
            memberLevelView.setVisibility(View.VISIBLE);
            // Only the first target tier is shown, and an empty tier list would throw here, so
            // this promotion kind needs at least one tier.
            String crmMemberCardName = this.promotionData.getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName();
            String strPromoteCrmMemberVipCardName = itemView.getContext().getString(PromotionStrings.strings_promote_crm_member, crmMemberCardName);
            memberLevelView.setText(strPromoteCrmMemberVipCardName);
        } else {
            // Setting GONE resets a recycled row that last showed a member tier promotion.
            memberLevelView.setVisibility(View.GONE);
        }

        // Visibility is set both ways on every bind because recycled rows keep the previous
        // promotion's state.
        excludeView.setVisibility(this.promotionData.isHasExcludedSalePage()
                ? View.VISIBLE
                : View.GONE);

        // New listeners are attached on each bind, replacing those from the row's previous use.
        detailInfoView.setOnClickListener(new DetailInfoClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

}
