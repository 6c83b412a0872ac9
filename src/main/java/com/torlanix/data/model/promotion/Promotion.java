package com.torlanix.data.model.promotion;

import java.io.Serializable;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SalePageGift;

import java.util.ArrayList;

/**
 * A shop promotion (discount campaign): title, description, rules, notes, period, what it applies to
 * and the gifts it gives.
 */
public class Promotion implements Serializable {
    public String Title;
    public String Detail;
    public String[] Rules;
    public ArrayList<PromotionDetailNote> NoteList;
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
    public ArrayList<Long> PromotionTargetList;
    public TorlanixDate StartTime;
    public TorlanixDate EndTime;
    public ArrayList<SalePageGift> FreeGifts;
}
