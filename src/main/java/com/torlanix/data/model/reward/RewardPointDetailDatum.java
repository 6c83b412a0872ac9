/*
 * Holds one reward-point activity read from JSON, with a getter for every field and no setters. A
 * missing key leaves Id at 0 and every text, date and list null, so callers check these values
 * before use.
 */
package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;
import java.util.ArrayList;

/**
 * A reward-point activity: its id, name, description, note, activity and
 * exchange periods, the gifts points can be exchanged for and the stores taking part.
 */
public class RewardPointDetailDatum {
    private int Id;
    private String Name;
    private String Description;
    private String Note;
    private TorlanixDate StartDate;
    private TorlanixDate EndDate;
    private TorlanixDate ExchangeStartDate;
    private TorlanixDate ExchangeEndDate;
    /**
     * Binds the singular JSON key "RewardPointGiftList" to this plural field; each entry is one
     * gift despite the class name.
     */
    @SerializedName("RewardPointGiftList")
    private ArrayList<RewardPointGiftList> RewardPointGiftLists;
    /**
     * Uses the same mapping for the store list, so the field name can differ from the key it
     * reads.
     */
    @SerializedName("RewardPointStoreList")
    private ArrayList<RewardPointStoreList> RewardPointStoreLists;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getNote() {
        return Note;
    }

    public TorlanixDate getStartDate() {
        return StartDate;
    }

    public TorlanixDate getEndDate() {
        return EndDate;
    }

    public TorlanixDate getExchangeStartDate() {
        return ExchangeStartDate;
    }

    public TorlanixDate getExchangeEndDate() {
        return ExchangeEndDate;
    }

    public ArrayList<RewardPointGiftList> getRewardPointGiftLists() {
        return RewardPointGiftLists;
    }

    public ArrayList<RewardPointStoreList> getRewardPointStoreLists() {
        return RewardPointStoreLists;
    }
}
