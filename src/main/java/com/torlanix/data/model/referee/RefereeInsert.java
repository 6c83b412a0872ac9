package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of saving the member's referee: return code, message and the saved store and referee.
 */
public class RefereeInsert {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private Datum datum;

    /**
     * The saved referee: store name and referee name.
     */
    public static class Datum {
        public String LocationName;
        public String Name;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Datum getDatum() {
        return datum;
    }
}
