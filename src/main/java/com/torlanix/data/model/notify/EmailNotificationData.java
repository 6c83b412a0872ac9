/*
 * The five setters fill fields that have no @SerializedName, so a field-name-based serializer such
 * as Gson writes their capitalized names as the keys; renaming a field changes its key, and there
 * are no getters.
 */
package com.torlanix.data.model.notify;

/**
 * The member's e-mail and SMS notification settings: promotions, trades, price drops, promotion SMS
 * and the e-mail language.
 */
public class EmailNotificationData {
    /**
     * Primitive booleans start false, so any switch not set before sending goes out as false,
     * while LanguageType stays null.
     */
    private boolean IsEnableEDM;
    private boolean IsEnableTelriNex;
    private boolean IsEnablePriceReduction;
    private boolean IsEnableEdmSMS;
    private String LanguageType;

    public void setIsEnableEDM(boolean isEnableEDM) {
        this.IsEnableEDM = isEnableEDM;
    }

    public void setIsEnableTelriNex(boolean isEnableTelriNex) {
        this.IsEnableTelriNex = isEnableTelriNex;
    }

    public void setIsEnablePriceReduction(boolean isEnablePriceReduction) {
        this.IsEnablePriceReduction = isEnablePriceReduction;
    }

    public void setIsEnableEdmSMS(boolean isEnableEdmSMS) {
        this.IsEnableEdmSMS = isEnableEdmSMS;
    }

    public void setLanguageType(String languageType) {
        this.LanguageType = languageType;
    }
}
