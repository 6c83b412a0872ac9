package com.torlanix.data.model.currencyrate;

/**
 * One currency and its exchange rate.
 */
public class CurrencyExchangeRate {

    public String currency;
    public double exchange;
}
