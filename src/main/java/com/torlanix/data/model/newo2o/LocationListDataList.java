/*
 * Gson fills the annotated fields from a store's JSON, and the Parcelable methods let one store be
 * handed between screens: writeToParcel and the Parcel constructor move every field, type
 * included, in one fixed order. type is transient, so JSON leaves it at 0 and only setType or a
 * parcel sets it. Getters hand back the stored objects themselves, so the gallery and tag lists
 * are shared with callers.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A store of the store finder: name, place, contact, opening hours, pictures and position; type is
 * the row kind the list draws (0 a store, 1 the "no more stores" row) and is not part of the JSON.
 */
public class LocationListDataList implements Parcelable {
    @SerializedName("Id")
    private long id;
    @SerializedName("Name")
    private String name;
    @SerializedName("CityName")
    private String cityName;
    @SerializedName("AreaName")
    private String areaName;
    @SerializedName("Address")
    private String address;
    @SerializedName("TelPrepend")
    private String telPrepend;
    @SerializedName("Tel")
    private String tel;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("NormalTime")
    private String normalTime;
    @SerializedName("WeekendTime")
    private String weekendTime;
    @SerializedName("OperationTime")
    private String operationTime;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("GalleryList")
    private ArrayList<String> galleryLists;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    /**
     * Boxed so an absent Distance stays null instead of 0.0; the parcel code keeps that null.
     */
    @SerializedName("Distance")
    private Double distance;
    @SerializedName("Domestic")
    private int domestic;
    /** The store's service tags (e.g. "Parking"), shown as labels on its row and detail page. */
    @SerializedName("Tags")
    private ArrayList<String> tags;
    /**
     * transient makes Gson skip this field both ways, so a freshly parsed store has 0 here.
     */
    private transient int type;

    public LocationListDataList() {
    }

    /**
     * Must read each field in the order and with the call writeToParcel used; a mismatch leaves
     * later fields with the wrong values.
     */
    protected LocationListDataList(Parcel in) {
        id = in.readLong();
        name = in.readString();
        cityName = in.readString();
        areaName = in.readString();
        address = in.readString();
        telPrepend = in.readString();
        tel = in.readString();
        mobile = in.readString();
        normalTime = in.readString();
        weekendTime = in.readString();
        operationTime = in.readString();
        remark = in.readString();
        introduction = in.readString();
        imageUrl = in.readString();
        // A list written as null comes back null, not empty.
        galleryLists = in.createStringArrayList();
        latitude = in.readString();
        longitude = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue comes back null.
        distance = (Double) in.readValue(Double.class.getClassLoader());
        domestic = in.readInt();
        tags = in.createStringArrayList();
        // Restores the row kind the sender had set, which JSON could not carry.
        type = in.readInt();
    }

    /**
     * This order is the parcel layout; a new field must go at the same place here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(cityName);
        dest.writeString(areaName);
        dest.writeString(address);
        dest.writeString(telPrepend);
        dest.writeString(tel);
        dest.writeString(mobile);
        dest.writeString(normalTime);
        dest.writeString(weekendTime);
        dest.writeString(operationTime);
        dest.writeString(remark);
        dest.writeString(introduction);
        dest.writeString(imageUrl);
        dest.writeStringList(galleryLists);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // writeValue records the type with the value, so a null distance survives, which
        // writeDouble could not do.
        dest.writeValue(distance);
        dest.writeInt(domestic);
        dest.writeStringList(tags);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a store from a parcel through this static CREATOR; newArray sizes typed
     * arrays.
     */
    public static final Creator<LocationListDataList> CREATOR = new Creator<LocationListDataList>() {
        @Override
        public LocationListDataList createFromParcel(Parcel in) {
            return new LocationListDataList(in);
        }

        @Override
        public LocationListDataList[] newArray(int size) {
            return new LocationListDataList[size];
        }
    };

    public ArrayList<String> getTags() {
        return tags;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getTelPrepend() {
        return telPrepend;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNormalTime() {
        return normalTime;
    }

    public String getWeekendTime() {
        return weekendTime;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The list itself, not a copy, so a caller's change alters this store.
     */
    public ArrayList<String> getGalleryLists() {
        return galleryLists;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public int getDomestic() {
        return domestic;
    }

    public int getType() {
        return type;
    }

    /**
     * Affects only this object; the value travels through parcels but never into JSON.
     */
    public void setType(int type) {
        this.type = type;
    }
}
