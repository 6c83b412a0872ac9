/*
 * Carries a notification's texts, target, campaign map and extra Bundle across a Parcel. The
 * writer and the protected constructor handle the fields in the same order, with the map encoded
 * as a count followed by key and value pairs. Any new field must go in the same place on both
 * sides.
 */
package com.torlanix.data.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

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
    /** The push's campaign data (utm parameters and others), by key. */
    public Map<String, String> Cbd;
    public Bundle bundle;

    public NotifyMessage() {
    }

    protected NotifyMessage(Parcel in) {
        Title = in.readString();
        Content = in.readString();
        TargetType = in.readString();
        TargetTypeCode = in.readString();
        CustomField1 = in.readString();
        Cbd = readStringMap(in);
        // The class's own loader is passed so that parcelable values of app classes in the bundle
        // can be rebuilt.
        bundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(TargetType);
        dest.writeString(TargetTypeCode);
        dest.writeString(CustomField1);
        // A count of -1 marks a null map, which keeps it apart from an empty one, written as 0.
        dest.writeInt(Cbd == null ? -1 : Cbd.size());
        if (Cbd != null) {
            for (Map.Entry<String, String> entry : Cbd.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeBundle(bundle);
    }

    private static Map<String, String> readStringMap(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        // Pairs come back into a HashMap, so the order the entries were written in is not kept.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), in.readString());
        }
        return map;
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
