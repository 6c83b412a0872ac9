/*
 * Carries the three target strings between Android components in a Parcel: writeToParcel writes
 * them, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a layout template entry leads: the target's type, its id, and a property string whose
 * single characters encode list options.
 */
public class LayoutTargetInfo implements Parcelable {

    public String targetType;
    public String targetId;
    public String targetProperty;

    /**
     * Leaves all three strings null; the public fields are filled in afterwards.
     */
    public LayoutTargetInfo() {
    }

    /**
     * Reads must follow writeToParcel's order, or targetId and targetProperty swap values.
     */
    protected LayoutTargetInfo(Parcel in) {
        targetType = in.readString();
        targetId = in.readString();
        targetProperty = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetType);
        dest.writeString(targetId);
        dest.writeString(targetProperty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutTargetInfo> CREATOR = new Creator<LayoutTargetInfo>() {
        @Override
        public LayoutTargetInfo createFromParcel(Parcel in) {
            return new LayoutTargetInfo(in);
        }

        @Override
        public LayoutTargetInfo[] newArray(int size) {
            return new LayoutTargetInfo[size];
        }
    };
}
