package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the member reward-point API: return code and the member's points.
 */
public class MemberRewardPointRoot {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    private MemberRewardPointDatum datum;

    public String getReturnCode() {
        return returnCode;
    }

    public MemberRewardPointDatum getDatum() {
        return datum;
    }
}
