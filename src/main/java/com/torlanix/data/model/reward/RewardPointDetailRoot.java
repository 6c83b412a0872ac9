package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the reward-point activity API: return code, message and the activity.
 */
public class RewardPointDetailRoot {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private RewardPointDetailDatum datum;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public RewardPointDetailDatum getDatum() {
        return datum;
    }
}
