/*
 * Chooses label text for promotions from a promotion kind name and a discount value type name, and
 * shortens long loyalty hashtags. Each predicate compares both strings with enum constant names,
 * so the match is exact and case-sensitive. A null argument simply yields false.
 * getPromotionTypeText falls back to a generic promotion label when no group matches.
 */
package app.common;

import android.content.Context;

import app.promotion.DiscountType;
import app.promotion.PromotionKind;
import app.res.R;

/**
 * 廣告上的各標籤文字應該要集中統一管理。這隻 class 就是做這件。
 * ## TODO 優化
 *  包含聯集（含 isXXX 的那一些）的方法增加 do sth 的 function 實作參數，以減少一些重複判斷？
 */
public final class PromotionTexts {

	public static String getLoyaltyText(Context context, String hashtag){
		// A hashtag starting with an ASCII letter or digit may be up to 6 characters long; any
		// other hashtag may be up to 4. Longer ones become the generic loyalty string. For
		// example, "VIP1234" has 7 characters and is replaced. The hashtag must not be null.
		if (hashtag.matches("^[a-zA-Z0-9]+.*")) {
			if (hashtag.length() > 6) {
				hashtag = context.getString(R.string.loyalty);
			}
		}else{
			if (hashtag.length() > 4) {
				hashtag = context.getString(R.string.loyalty);
			}
		}
		return hashtag;
	}

	public static String getPromotionTypeText(
			Context context,
			String promotionKind,
			String discountValueType) {

		String tag = context.getString(R.string.promotion_type_promotion);

		// Each group covers kind/type pairs that no other group covers, so at most one branch can
		// match and the order does not change the result.
		if (isTotalPriceDiscount(promotionKind, discountValueType)) {
			tag = context.getString(R.string.promotion_type_totalprice_discount);
		} else if (isTotalQtyDiscount(promotionKind, discountValueType)) {
			tag = context.getString(R.string.promotion_type_totalqty_discount);
		} else if (isReachQtyFixedPrice(promotionKind, discountValueType)) {
			tag = context.getString(R.string.promotion_type_reachqty);
		} else if (isTotalPriceFreeGift(promotionKind, discountValueType)) {
			tag = context.getString(R.string.promotion_type_totalprice_freegift);
		} else if (isCrmMemberTierTotalPriceDiscountRate(promotionKind, discountValueType)) {
			tag = context.getString(R.string.banner_flipper_crm_promotion_tag);
		}

		return tag;
	}

	// CRM 會員等級專屬優惠 (折扣%數)
	public static boolean isCrmMemberTierTotalPriceDiscountRate(String promotionKind, String discountValueType) {
		// Both values must match. For example, CrmMemberTierTotalPrice with DiscountPrice matches
		// nothing here and gets the generic label.
		return PromotionKind.CrmMemberTierTotalPrice.name().equals(promotionKind)
				&& DiscountType.DiscountRate.name().equals(discountValueType);
	}

	/**
	 * 指定商品達到指定數量降為指定單價
     */
	public static boolean isReachQtyFixedPrice(String promotionKind, String discountValueType) {
		return PromotionKind.ReachQty.name().equals(promotionKind)
				&& DiscountType.FixedPrice.name().equals(discountValueType);
	}

	/**
	 * 聯集：消費金額現金折扣活動、消費金額折扣活動設定
     */
	public static boolean isTotalPriceDiscount(String promotionKind, String discountValueType) {
		// Four pairs share one label: TotalPrice or TotalPriceV2, each with DiscountPrice or
		// DiscountRate.
		return isTotalPriceDiscountPrice(promotionKind, discountValueType)
		|| isTotalPriceDiscountRate(promotionKind, discountValueType)
		|| isTotalPriceV2DiscountPrice(promotionKind, discountValueType)
		|| isTotalPriceV2DiscountRate(promotionKind, discountValueType);
	}

	/**
	 * 消費金額現金折扣活動設定
     */
	public static boolean isTotalPriceDiscountPrice(String promotionKind, String discountValueType) {
		return PromotionKind.TotalPrice.name().equals(promotionKind)
				&& DiscountType.DiscountPrice.name().equals(discountValueType);
	}

	/**
	 * 消費金額折扣活動設定
     */
	public static boolean isTotalPriceDiscountRate(String promotionKind, String discountValueType) {
		return PromotionKind.TotalPrice.name().equals(promotionKind)
				&& DiscountType.DiscountRate.name().equals(discountValueType);
	}

	/**
	 * 消費金額(含運)現金折扣活動
     */
	public static boolean isTotalPriceV2DiscountPrice(String promotionKind, String discountValueType) {
		return PromotionKind.TotalPriceV2.name().equals(promotionKind)
				&& DiscountType.DiscountPrice.name().equals(discountValueType);
	}

	/**
	 * 消費金額(含運) 折扣
     */
	public static boolean isTotalPriceV2DiscountRate(String promotionKind, String discountValueType) {
		return PromotionKind.TotalPriceV2.name().equals(promotionKind)
				&& DiscountType.DiscountRate.name().equals(discountValueType);
	}

	/**
	 * 消費金額贈送贈品活動設定
     */
	public static boolean isTotalPriceFreeGift(String promotionKind, String discountValueType) {
		// FreeGift is kept out of isTotalPriceDiscount, so it gets its own label.
		return PromotionKind.TotalPrice.name().equals(promotionKind)
				&& DiscountType.FreeGift.name().equals(discountValueType);
	}

	/**
	 * 聯集：消費件數現金折扣活動、消費件數滿額折扣活動
     */
	public static boolean isTotalQtyDiscount(String promotionKind, String discountValueType) {
		// The quantity counterpart of isTotalPriceDiscount: TotalQty or TotalQtyV2, each with
		// price or rate.
		return isTotalQtyDiscountPrice(promotionKind, discountValueType)
				|| isTotalQtyDiscountRate(promotionKind, discountValueType)
				|| isTotalQtyV2DiscountPrice(promotionKind, discountValueType)
				|| isTotalQtyV2DiscountRate(promotionKind, discountValueType);
	}

	/**
	 * 消費件數現金折扣活動設定
     */
	public static boolean isTotalQtyDiscountPrice(String promotionKind, String discountValueType) {
		return PromotionKind.TotalQty.name().equals(promotionKind)
				&& DiscountType.DiscountPrice.name().equals(discountValueType);
	}

	/**
	 * 消費件數滿額折扣活動設定
     */
	public static boolean isTotalQtyDiscountRate(String promotionKind, String discountValueType) {
		return PromotionKind.TotalQty.name().equals(promotionKind)
				&& DiscountType.DiscountRate.name().equals(discountValueType);
	}

	/**
	 * 消費件數(含運)現金折扣活動
     */
	public static boolean isTotalQtyV2DiscountPrice(String promotionKind, String discountValueType) {
		return PromotionKind.TotalQtyV2.name().equals(promotionKind)
				&& DiscountType.DiscountPrice.name().equals(discountValueType);
	}

	/**
	 * 消費件數(含運)滿額折扣活動
     */
	public static boolean isTotalQtyV2DiscountRate(String promotionKind, String discountValueType) {
		return PromotionKind.TotalQtyV2.name().equals(promotionKind)
				&& DiscountType.DiscountRate.name().equals(discountValueType);
	}
}
