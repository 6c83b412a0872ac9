/*
 * Stand-in for play-services-wallet's PaymentData (stubs/services): the Google Pay answer to a
 * payment request, as the JSON the payment sheet returns.
 */
package com.google.android.gms.wallet;

public final class PaymentData {

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
