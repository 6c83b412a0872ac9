package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the member's consumption summary: its title and amount, the kind of row
 * (ConsumeInfoType name), and the optional subtitle and deadline; [isPoint] marks an amount in
 * points, [hasDetail] a row that opens a detail list.
 */
public class MemberConsumeInfo implements Parcelable {

    public String title;

    public String value;

    public String type;

    public String subTitle;

    public String limitDate;

    public boolean isPoint;

    public boolean hasDetail;

    public MemberConsumeInfo() {
    }

    protected MemberConsumeInfo(Parcel in) {
        title = in.readString();
        value = in.readString();
        type = in.readString();
        subTitle = in.readString();
        limitDate = in.readString();
        isPoint = in.readByte() != 0;
        hasDetail = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(type);
        dest.writeString(subTitle);
        dest.writeString(limitDate);
        dest.writeByte((byte) (isPoint ? 1 : 0));
        dest.writeByte((byte) (hasDetail ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
