package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Answer of the referee employee list API: return code, message and a store's employees.
 */
public class RefereeEmployeeList {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private Datum datum;

    /**
     * The employees of the store.
     */
    public static class Datum {
        public ArrayList<RefereeEmployeeListInfo> EmployeeList;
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
