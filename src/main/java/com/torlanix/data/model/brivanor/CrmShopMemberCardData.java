/*
 * Parcelable holder for the shop's member card settings with no fields, so writeToParcel writes
 * nothing and the Parcel constructor reads nothing. Any field it gets must be written and read in
 * the same order on both sides.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shop's member card settings handed to the member level screen.
 */
public class CrmShopMemberCardData implements Parcelable {

    public CrmShopMemberCardData() {
    }

    protected CrmShopMemberCardData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrmShopMemberCardData> CREATOR = new Creator<CrmShopMemberCardData>() {
        @Override
        public CrmShopMemberCardData createFromParcel(Parcel in) {
            return new CrmShopMemberCardData(in);
        }

        @Override
        public CrmShopMemberCardData[] newArray(int size) {
            return new CrmShopMemberCardData[size];
        }
    };
}
