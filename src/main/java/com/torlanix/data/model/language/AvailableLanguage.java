package com.torlanix.data.model.language;

import java.util.List;

/**
 * Answer of the shop's language settings call: the languages offered, the default and preferred
 * ones, whether switching and auto-detection are on, and the sales market; the same for currencies.
 */
public class AvailableLanguage {

    public String returnCode;
    public String message;
    public AvailableData availableData;

    /**
     * The language settings.
     */
    public static class AvailableData {

        public List<String> availableLanguages;
        public String defaultLanguage;
        public List<String> preferredLanguages;
        public Boolean isEnableLanguage;
        public Boolean isEnableAutoDetectLanguage;
        public SalesMarketSettings salesMarketSettings;
        public Boolean isSwitchCurrencyEnable;
        public List<String> availableCurrencies;
        public Boolean isEnableAutoDetectCurrency;
        public String preferredCurrency;
    }

    /**
     * The country code and the currency of the shop's sales market.
     */
    public static class SalesMarketSettings {

        public String salesMarket;
        public String salesCurrency;
    }
}
