/*
 * Builds one display row for an activity that applies to a product (a promotion, a gift or a
 * CyteRo coupon) and carries it through a Parcel. Each source constructor passes the wording
 * through PriceFormatHelper.extractPriceText, picks a localized or supplied label, and records the
 * type and the id of the activity. writeToParcel and the Parcel constructor must keep the same
 * field order, since the values are read back by position.
 */
package com.torlanix.product.firstscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.AppContextHolder;
import dispatch.StringRes;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.product.ProductScreenListener;

import price.PriceFormatHelper;

public class ProductApplicableActivityDetailModel implements ProductScreenListener, Parcelable {
	@Nullable
	public String picUrl;
	public String wording;
	@NonNull
	public String label = "";
	/**
	 * Set only by the gift constructor; promotion and coupon rows keep 0.
	 */
	public int sellingQty = 0;
	@Nullable
	public ApplicableType type = null;
	public boolean promotionEngine = false;
	/**
	 * Holds the promotion id, the gift's SalePageId or the coupon's Id, depending on type.
	 */
	public long activityId;

	public enum ApplicableType {Promotion, Gift, CyteRo}

	/**
	 * Promotion rows leave picUrl null and sellingQty at 0.
	 */
	public ProductApplicableActivityDetailModel(Promotion promotion, @NonNull String label) {
		this.wording = PriceFormatHelper.extractPriceText(promotion.getName());
		this.label = label;
		this.type = ApplicableType.Promotion;
		this.activityId = promotion.getPromotionId();
		this.promotionEngine = promotion.isPromotionEngine();
	}

	/** A promotion row labelled with the promotion's own sale page label, or "promotion" without one. */
	public ProductApplicableActivityDetailModel(Promotion promotion) {
		this(promotion, promotion.getSalePagePromotionLabel() != null
				? promotion.getSalePagePromotionLabel()
				: AppContextHolder.context.getString(StringRes.promotion_type_promotion));
	}

	/** A coupon row, labelled "coupon". */
	public ProductApplicableActivityDetailModel(CyteRoDetail cyteRoDetail) {
		this(cyteRoDetail, AppContextHolder.context.getString(StringRes.promotion_type_coupon));
	}

	public ProductApplicableActivityDetailModel(SalePageGift gift) {
		this.wording = PriceFormatHelper.extractPriceText(gift.Title);
		this.label = AppContextHolder.context.getString(StringRes.promotion_type_gift);
		this.picUrl = new StringBuilder().append("https:").append(gift.PicUrl).toString();
		this.sellingQty = gift.SellingQty;
		this.type = ApplicableType.Gift;
		this.activityId = gift.SalePageId;
	}

	/**
	 * Coupon rows carry no picture or quantity.
	 */
	public ProductApplicableActivityDetailModel(CyteRoDetail cyteRoDetail, @NonNull String label) {
		this.wording = PriceFormatHelper.extractPriceText(cyteRoDetail.CyteroWording);
		this.label = label;
		this.type = ApplicableType.CyteRo;
		this.activityId = cyteRoDetail.Id;
	}

	public static final Creator<ProductApplicableActivityDetailModel> CREATOR = new Creator<ProductApplicableActivityDetailModel>() {
		@Override
		public ProductApplicableActivityDetailModel createFromParcel(Parcel source) {
			return new ProductApplicableActivityDetailModel(source);
		}

		@Override
		public ProductApplicableActivityDetailModel[] newArray(int size) {
			return new ProductApplicableActivityDetailModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.wording);
		dest.writeString(this.label);
		dest.writeString(this.picUrl);
		dest.writeInt(this.sellingQty);
		// The enum is stored by ordinal with -1 for null, so Gift is written as 1; reordering
		// ApplicableType would change how existing parcels decode.
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeLong(this.activityId);
	}

	/**
	 * Reads the values in exactly the order writeToParcel writes them; changing one side means
	 * changing the other.
	 */
	public ProductApplicableActivityDetailModel(Parcel in) {
		this.wording = in.readString();
		this.label = in.readString();
		this.picUrl = in.readString();
		this.sellingQty = in.readInt();
		int tmpType = in.readInt();
		// Maps the ordinal back, for example 2 to CyteRo.
		this.type = tmpType == -1 ? null : ApplicableType.values()[tmpType];
		this.activityId = in.readLong();
	}
}
