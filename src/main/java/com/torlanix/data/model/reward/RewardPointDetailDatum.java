package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;
import java.util.ArrayList;

/**
 * A reward-point activity: its id, name, activity and exchange periods and the gifts points can be exchanged for.
 */
public class RewardPointDetailDatum {
    private int Id;
    private String Name;
    private TorlanixDate StartDate;
    private TorlanixDate EndDate;
    private TorlanixDate ExchangeStartDate;
    private TorlanixDate ExchangeEndDate;
    @SerializedName("RewardPointGiftList")
    private ArrayList<RewardPointGiftList> RewardPointGiftLists;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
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
}
