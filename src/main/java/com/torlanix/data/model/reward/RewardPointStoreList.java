/*
 * Carries one store's location name between Android components: writeToParcel writes the single
 * string, and CREATOR rebuilds an instance through the Parcel constructor, which reads that string
 * back.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store taking part in a reward-point activity.
 */
public class RewardPointStoreList implements Parcelable {
    private String LocationName;

    /**
     * LocationName stays null here; within this class only the Parcel constructor assigns it.
     */
    public RewardPointStoreList() {
    }

    protected RewardPointStoreList(Parcel in) {
        // Reads back the one string writeToParcel writes, in the same order.
        LocationName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LocationName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardPointStoreList> CREATOR = new Creator<RewardPointStoreList>() {
        @Override
        public RewardPointStoreList createFromParcel(Parcel in) {
            return new RewardPointStoreList(in);
        }

        @Override
        public RewardPointStoreList[] newArray(int size) {
            return new RewardPointStoreList[size];
        }
    };

    public String getLocationName() {
        return LocationName;
    }
}
