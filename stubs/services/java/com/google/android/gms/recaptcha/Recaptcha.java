/*
 * Stand-in for play-services-recaptcha (stubs/services), which Maven cannot get here. The real
 * client asks Google's reCAPTCHA service for a token; this one hands out a local token for each
 * execute on a handle that init gave and close has not released.
 */
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return RecaptchaClient.INSTANCE;
    }
}
