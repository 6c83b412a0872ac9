/*
 * Carries the member's CRM tier between Android components as a Parcelable. writeToParcel writes
 * the card id, name and image path, then the two end dates and the daily summary as Serializable
 * values. The Parcel constructor reads them back in that same order.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * The member's CRM tier: its card name and image, when the tier and its trades-sum window end,
 * and the trades sum counted so far.
 */
public class CrmMemberTier implements Parcelable {

    public int MemberCardId;
    public String MemberCardName;
    public String MemberCardImagePath;
    public TorlanixDate EndDateTime;
    public TorlanixDate TradesSumEndDateTime;
    public DailySummary DailySummary;

    public CrmMemberTier() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on only
     * one side would put values into the wrong fields.
     */
    protected CrmMemberTier(Parcel in) {
        MemberCardId = in.readInt();
        MemberCardName = in.readString();
        MemberCardImagePath = in.readString();
        EndDateTime = (TorlanixDate) in.readSerializable();
        TradesSumEndDateTime = (TorlanixDate) in.readSerializable();
        // The summary travels as a Serializable, which is why the nested DailySummary class
        // implements java.io.Serializable.
        DailySummary = (DailySummary) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MemberCardId);
        dest.writeString(MemberCardName);
        dest.writeString(MemberCardImagePath);
        dest.writeSerializable(EndDateTime);
        dest.writeSerializable(TradesSumEndDateTime);
        dest.writeSerializable(DailySummary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrmMemberTier> CREATOR = new Creator<CrmMemberTier>() {
        @Override
        public CrmMemberTier createFromParcel(Parcel in) {
            return new CrmMemberTier(in);
        }

        @Override
        public CrmMemberTier[] newArray(int size) {
            return new CrmMemberTier[size];
        }
    };

    /**
     * The trades sum counted toward the tier.
     */
    public static class DailySummary implements java.io.Serializable {

        /**
         * Starts at zero, so a summary whose sum is never set reads as 0 rather than null.
         */
        public BigDecimal TradesSum = BigDecimal.ZERO;
    }
}
