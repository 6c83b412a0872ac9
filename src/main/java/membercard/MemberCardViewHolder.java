/*
 * Fills the member card row from one MemberCardItem. It shows or hides the loyalty points, sticker
 * points and favorite-store rows, paints a two-color theme gradient, and fills either the CRM
 * layout (tier image, level, expiration, level-info icon) or the non-CRM layout (default card
 * image, shop-named card). It then turns the barcode entry on or off. Child views are looked up
 * once in the constructor and reused on every bind. Taps are wired to MemberCardClickListener and
 * MemberCardActionListener, which take their context from this holder's views and, for the action
 * listener, their data from the bound item.
 */
package membercard;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.AppContextHolder;
import app.dispatch.ColorRes;
import app.dispatch.DrawableIds;
import app.dispatch.IconIds;
import app.dispatch.IdRes2;
import app.dispatch.StringRes2;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.StickerPointInfo;
import com.torlanix.data.model.brivanor.VipShopMemberCard;
import com.torlanix.ui.MemberCardView;

import java.util.TimeZone;

import theme.ThemeManager;
import views.ViewUtils;
import app.cms.AppConfig;
import lf.ContextHelper;
import brivanor.RegistrationSettingChecker;
import n6.MemberCardItem;
import viewholder.BaseViewHolder;
import app.util2.NumberUtils;
import app.util2.StringUtils;
import u2.DateTimeUtils;

public class MemberCardViewHolder extends BaseViewHolder {
    public MemberCardView cardView;
    public ConstraintLayout loyaltyPointView;
    public LinearLayout favStoreView;
    public TextView stickerPointText;
    public ConstraintLayout stickerPointLayout;
    /**
     * Built from the row's context. Its preferences supply the shop name shown on non-CRM cards.
     */
    public ContextHelper contextHelper;
    public TextView expirationText;
    public TextView favStoreNameText;
    public TextView levelText;
    public TextView loyaltyArrow;
    public TextView loyaltyPointText;
    public ImageView levelExplanationIcon;
    public TextView favStoreArrow;
    public TextView usernameText;
    public View rootView;
    public TextView nonCrmLevelText;
    public TextView nonCrmUsernameText;
    public View infoLayout;
    public View nonCrmInfoLayout;

    /**
     * Each child view is found once here, so bind only sets content, colors and listeners.
     */
    public MemberCardViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.cardView = (MemberCardView) itemView.findViewById(IdRes2.membercard_card_view);
        this.usernameText = (TextView) itemView.findViewById(IdRes2.membercard_username_text);
        this.levelText = (TextView) itemView.findViewById(IdRes2.membercard_level_text);
        this.expirationText = (TextView) itemView.findViewById(IdRes2.membercard_expiration_date);
        this.levelExplanationIcon = (ImageView) itemView.findViewById(IdRes2.membercard_level_explanation);
        this.nonCrmUsernameText = (TextView) itemView.findViewById(IdRes2.membercard_username_text_non_crm);
        this.nonCrmLevelText = (TextView) itemView.findViewById(IdRes2.membercard_level_text_non_crm);
        this.infoLayout = itemView.findViewById(IdRes2.membercard_info_layout);
        this.nonCrmInfoLayout = itemView.findViewById(IdRes2.membercard_info_layout_non_crm);
        this.loyaltyPointView = (ConstraintLayout) itemView.findViewById(IdRes2.membercard_loyalty_point_view);
        this.loyaltyPointText = (TextView) itemView.findViewById(IdRes2.membercard_loyalty_point);
        this.loyaltyArrow = (TextView) itemView.findViewById(IdRes2.membercard_loyalty_arrow);
        this.favStoreView = (LinearLayout) itemView.findViewById(IdRes2.membercard_fav_store_view);
        TextView favStoreText = (TextView) itemView.findViewById(IdRes2.membercard_fav_store_title);
        this.favStoreNameText = (TextView) itemView.findViewById(IdRes2.membercard_fav_store_name);
        this.favStoreArrow = (TextView) itemView.findViewById(IdRes2.membercard_fav_store_arrow);
        this.stickerPointLayout = (ConstraintLayout) itemView.findViewById(IdRes2.membercard_sticker_point_layout);
        this.stickerPointText = (TextView) itemView.findViewById(IdRes2.membercard_sticker_point);
        this.contextHelper = new ContextHelper(itemView.getContext());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object container, int position) {
        MemberCardItem memberCardItem = (MemberCardItem) container;
        // This color is used only for the non-CRM username and level text.
        int usedDefaultsCardTextTitle = ThemeManager.getInstance().getThemeColorOr(AppContextHolder.getResources().getColor(ColorRes.font_member_card), ColorRes.default_sub_theme_color);
        // The theme-adjusted title color is shared by the loyalty arrow and the CRM level text.
        int titleColor = ThemeManager.getInstance().getAdjustedColor(AppContextHolder.getResources().getColor(ColorRes.font_Title_on11Color));
        boolean isLoyaltyPointShow = false;
        // When IsShowLoyaltyPointInfo is false, the loyalty row's visibility is not touched and
        // keeps its earlier state.
        if (memberCardItem.displaySettings.IsShowLoyaltyPointInfo) {
            // The row shows only if both balancePoint and its total are non-null. For example, a
            // balancePoint with a null total hides the row.
            isLoyaltyPointShow = memberCardItem.balancePoint == null ? false : memberCardItem.balancePoint.getTotalBalancePoint() == null ? false : true;
            if (isLoyaltyPointShow) {
                this.loyaltyPointView.setVisibility(View.VISIBLE);
                this.loyaltyPointText.setText(NumberUtils.format(memberCardItem.balancePoint.getTotalBalancePoint()));
                this.loyaltyArrow.setTextColor(titleColor);
                this.loyaltyPointView.setOnClickListener(new MemberCardClickListener(this,0));
            } else {
                // 8 is View.GONE.
                this.loyaltyPointView.setVisibility(8);
            }
        }

        StickerPointInfo stickerPoint = memberCardItem.stickerPoint;
        // The show flag is a boxed Boolean, so it is checked for null before unboxing. A null flag
        // hides the layout the same way false does.
        if (stickerPoint != null && stickerPoint.getShouldShowStickerPoint() != null && stickerPoint.getShouldShowStickerPoint()) {
            this.stickerPointLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // A null sticker point shows a plain 0. Otherwise the value goes through
            // NumberUtils.format, and appending to "" turns either one into text.
            sb.append(stickerPoint.getStickerPoint() == null ? (Object) Integer.valueOf(0) : (Object) NumberUtils.format(stickerPoint.getStickerPoint()));
            this.stickerPointText.setText(sb.toString());
        } else {
            this.stickerPointLayout.setVisibility(View.GONE);
        }
        // As with loyalty points, when favorites are disabled the row's visibility and listener
        // are left unchanged.
        if (memberCardItem.displaySettings.IsEnableFavoriteLocation) {
            this.favStoreView.setVisibility(View.VISIBLE);
            // With no favorite or a blank name, the name text and colors are not set and a tap
            // opens the empty picker. Otherwise the name is shown in black and a tap opens pickup
            // for that location's id.
            if (memberCardItem.member.getFavoriteLocation() == null || StringUtils.isNullOrBlank(memberCardItem.member.getFavoriteLocation().getName())) {
                this.favStoreView.setOnClickListener(new MemberCardClickListener(this,1));
            } else {
                this.favStoreNameText.setText(memberCardItem.member.getFavoriteLocation().getName());
                this.favStoreNameText.setTextColor(this.itemView.getContext().getResources().getColor(ColorRes.cms_color_black));
                this.favStoreArrow.setTextColor(this.itemView.getContext().getResources().getColor(ColorRes.cms_color_black));
                this.favStoreView.setOnClickListener(new MemberCardActionListener(this,memberCardItem,0));
            }
        }

        // A new drawable is made on each bind, running from the theme style color to the gradient
        // color. Type 0 is GradientDrawable.LINEAR_GRADIENT, so the radius set below has an effect
        // only on radial gradients.
        GradientDrawable drawable = new GradientDrawable();
        int[] gradientColors = new int[2];
        gradientColors[0] = ThemeManager.getInstance().getThemeColor(AppContextHolder.getResources().getColor(ColorRes.bg_stylecolor));
        gradientColors[1] = ThemeManager.getInstance().getThemeColor(AppContextHolder.getResources().getColor(ColorRes.bg_gradient));
        drawable.setColors(gradientColors);
        drawable.setGradientType(0);
        drawable.setGradientRadius(270.0f);
        this.rootView.setBackground(drawable);

        // isCrm decides which info layout is visible. The other one is hidden, so exactly one of
        // them shows.
        if (memberCardItem.isCrm) {
            this.infoLayout.setVisibility(View.VISIBLE);
            this.nonCrmInfoLayout.setVisibility(View.GONE);
            // CRM items must carry a non-null crmMemberTier with an EndDateTime, because both are
            // read without checks.
            this.cardView.setCardImg(memberCardItem.crmMemberTier.MemberCardImagePath);
            this.levelText.setText(memberCardItem.crmMemberTier.MemberCardName);
            this.levelText.setTextColor(titleColor);
            if (!StringUtils.isNullOrBlank(memberCardItem.member.getFullName())) {
                this.usernameText.setText(memberCardItem.member.getFullName());
            } else {
                // A blank full name falls back to the welcome string resource.
                this.usernameText.setText(StringRes2.brivanor_hello_welcom);
            }
            this.usernameText.setTextColor(ThemeManager.getInstance().getTitleColor(AppContextHolder.getResources().getColor(ColorRes.font_Title_on11Color)));
            CrmMemberTier memberTier = memberCardItem.crmMemberTier;
            TorlanixDate endDate = memberTier.EndDateTime;
            // Permanent levels show a fixed label. Other levels format the end time in the zone
            // whose ID is "GMT" followed by the date's timezone value. Java's TimeZone gives plain
            // GMT for an ID it cannot parse.
            String expiration = RegistrationSettingChecker.isPermanentLevel(memberTier, memberCardItem.registrationSetting)
                    ? AppContextHolder.getResources().getString(StringRes2.member_level_permanent)
                    : DateTimeUtils.formatDate(endDate.getTimeLong(), DateTimeUtils.getDateFormat(),
                    TimeZone.getTimeZone(new StringBuilder("GMT").append(endDate.getTimezone()).toString()));
            // The permanent label or the formatted date is inserted into the expiration format
            // string.
            this.expirationText.setText(AppContextHolder.getResources().getString(StringRes2.brivanor_membercard_expiration, expiration));
            this.expirationText.setTextColor(ThemeManager.getInstance().getSubtitleColor(AppContextHolder.getResources().getColor(ColorRes.font_Title_on11Color)));
            // Kind 1 makes the icon open level info with this item's data.
            this.levelExplanationIcon.setOnClickListener(new MemberCardActionListener(this,memberCardItem,1));
            // Both icon color arguments get the same theme-adjusted title color.
            this.levelExplanationIcon.setBackground(ViewUtils.createIconDrawable(IconIds.icon_member_card_level,
                    ThemeManager.getInstance().getIconColor(AppContextHolder.getResources().getColor(ColorRes.font_Title_on11Color)),
                    ThemeManager.getInstance().getIconColor(AppContextHolder.getResources().getColor(ColorRes.font_Title_on11Color))));
        } else {
            this.infoLayout.setVisibility(View.GONE);
            this.nonCrmInfoLayout.setVisibility(View.VISIBLE);
            // Non-CRM cards always use the bundled sidebar card image instead of a tier image.
            this.cardView.setCardImg(DrawableIds.bg_sidebar_card);
            if (!StringUtils.isNullOrBlank(memberCardItem.member.getFullName())) {
                this.nonCrmUsernameText.setText(memberCardItem.member.getFullName());
            } else {
                this.nonCrmUsernameText.setText(StringRes2.brivanor_hello_welcom);
            }
            // The shop name is read from shared preferences under a fixed key. If it is missing,
            // an empty string goes into the card name format.
            this.nonCrmLevelText.setText(AppContextHolder.getResources()
                    .getString(StringRes2.membercard_card_name_non_crm, this.contextHelper.preferences.getString("com.torlanix.shopinfo.key", "")));
            this.nonCrmUsernameText.setTextColor(usedDefaultsCardTextTitle);
            this.nonCrmLevelText.setTextColor(usedDefaultsCardTextTitle);
        }

        // memberCard is dereferenced only when the barcode flag is on, because && short-circuits.
        // With the flag on, it must be non-null.
        VipShopMemberCard memberCard = memberCardItem.memberCard;
        // The barcode entry is only shown when enabled and the card has a barcode value
        if (AppConfig.getMemberCardBarcodeEnabled() && !StringUtils.isNullOrBlank(memberCard.getBarcodeValue())) {
            this.cardView.barcodeView.setVisibility(View.VISIBLE);
            // Card taps are allowed only while the barcode entry is visible.
            this.cardView.setEnableClick(true);
        } else {
            this.cardView.barcodeView.setVisibility(View.GONE);
            this.cardView.setEnableClick(false);
        }
    }


}
