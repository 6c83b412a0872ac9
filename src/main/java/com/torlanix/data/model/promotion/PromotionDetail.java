package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the promotion detail API: the promotion (key "PromotionDetail"). It travels to the
 * promotion's rule page as a parcel.
 */
public class PromotionDetail implements Parcelable {
    public Promotion PromotionDetail;

    public PromotionDetail() {
    }

    protected PromotionDetail(Parcel in) {
        PromotionDetail = (Promotion) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(PromotionDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionDetail> CREATOR = new Creator<PromotionDetail>() {
        @Override
        public PromotionDetail createFromParcel(Parcel in) {
            return new PromotionDetail(in);
        }

        @Override
        public PromotionDetail[] newArray(int size) {
            return new PromotionDetail[size];
        }
    };
}
