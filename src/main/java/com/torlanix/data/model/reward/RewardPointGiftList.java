/*
 * Holds one gift of a reward-point activity, read from JSON and passed between Android components
 * as a Parcelable. Writing and reading must keep the same field order, because a Parcel stores
 * values by position and not by name.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift of a reward-point activity: the points it costs, its name, picture and barcode.
 */
public class RewardPointGiftList implements Parcelable {
    private int Id;
    private String Name;
    private int Point;
    private String ImageUrl;
    private String BarCode;
    private String BarCodeTypeDef;

    public RewardPointGiftList() {
    }

    /**
     * Reads the values in the exact order writeToParcel writes them: an int, a string, an int,
     * then three strings. A new field must be added at the same place in both methods, or every
     * later value shifts.
     */
    protected RewardPointGiftList(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Point = in.readInt();
        ImageUrl = in.readString();
        BarCode = in.readString();
        BarCodeTypeDef = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeInt(Point);
        dest.writeString(ImageUrl);
        dest.writeString(BarCode);
        dest.writeString(BarCodeTypeDef);
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds gifts from a parcel.
     */
    public static final Creator<RewardPointGiftList> CREATOR = new Creator<RewardPointGiftList>() {
        @Override
        public RewardPointGiftList createFromParcel(Parcel in) {
            return new RewardPointGiftList(in);
        }

        @Override
        public RewardPointGiftList[] newArray(int size) {
            return new RewardPointGiftList[size];
        }
    };

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getPoint() {
        return Point;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getBarCode() {
        return BarCode;
    }

    public String getBarCodeTypeDef() {
        return BarCodeTypeDef;
    }
}
