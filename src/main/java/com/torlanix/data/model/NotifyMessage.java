package com.torlanix.data.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push or notification-centre message: what it says and where tapping it leads (TargetType with
 * CustomField1 as its argument), carried between screens as a Parcelable.
 */
public class NotifyMessage implements Parcelable {

    public String Title;
    public String Content;
    public String TargetType;
    public String TargetTypeCode;
    public String CustomField1;
    public String Cbd;
    public Bundle bundle;

    public NotifyMessage() {
    }

    protected NotifyMessage(Parcel in) {
        Title = in.readString();
        Content = in.readString();
        TargetType = in.readString();
        TargetTypeCode = in.readString();
        CustomField1 = in.readString();
        Cbd = in.readString();
        bundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(TargetType);
        dest.writeString(TargetTypeCode);
        dest.writeString(CustomField1);
        dest.writeString(Cbd);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
