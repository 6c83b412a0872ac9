/*
 * A parcelable name-and-values row; the parcel holds the name and then the value list, and both
 * sides must keep that order.
 */
package com.torlanix.data.bffmodel.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One specification row of a sale page that is not a SKU key: its name and its values.
 */
public class NotKeyProperty implements Parcelable {

    public String name;
    public List<String> values = new ArrayList<>();

    public NotKeyProperty() {
    }

    protected NotKeyProperty(Parcel in) {
        name = in.readString();
        // A list written as null reads back as null, so values can be null after unparcelling even
        // though it starts empty.
        values = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotKeyProperty> CREATOR = new Creator<NotKeyProperty>() {
        @Override
        public NotKeyProperty createFromParcel(Parcel in) {
            return new NotKeyProperty(in);
        }

        @Override
        public NotKeyProperty[] newArray(int size) {
            return new NotKeyProperty[size];
        }
    };
}
