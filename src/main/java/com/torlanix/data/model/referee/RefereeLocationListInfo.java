package com.torlanix.data.model.referee;

/**
 * A store a member can pick as referee location: id, name and position. A row made from a name only
 * (id 0) is a header of the list.
 */
public class RefereeLocationListInfo {
    public long Id;
    public String Name;
    public String Latitude;
    public String Longitude;

    public RefereeLocationListInfo() {
    }

    public RefereeLocationListInfo(String name) {
        this.Name = name;
    }
}
