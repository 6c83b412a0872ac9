/*
 * Stand-in for play-services-recaptcha's handle (stubs/services): the site key a client was
 * initialised with.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {

    private final String siteKey;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
