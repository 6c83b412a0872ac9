package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A reward-point activity: its id, name and the gifts points can be exchanged for.
 */
public class RewardPointDetailDatum {
    private int Id;
    private String Name;
    @SerializedName("RewardPointGiftList")
    private ArrayList<RewardPointGiftList> RewardPointGiftLists;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<RewardPointGiftList> getRewardPointGiftLists() {
        return RewardPointGiftLists;
    }
}
