/*
 * Stand-in for play-services-recaptcha's action type (stubs/services): the action's name.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaActionType {

    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
