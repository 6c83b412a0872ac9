package com.torlanix.data.model.shoppingcart.v4;

/**
 * A store the cart can be picked up at: city, name, address and opening hours.
 */
public class LocationList {
    private String CityName;
    private String Name;
    private String Address;
    private String NormalTime;
    private String WeekendTime;

    public String getCityName() {
        return CityName;
    }

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public String getNormalTime() {
        return NormalTime;
    }

    public String getWeekendTime() {
        return WeekendTime;
    }
}
