/*
 * Stand-in for play-services-recaptcha's action (stubs/services): what the token is asked for.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaAction {

    private final RecaptchaActionType actionType;

    public RecaptchaAction(RecaptchaActionType actionType) {
        this.actionType = actionType;
    }

    public RecaptchaActionType getActionType() {
        return actionType;
    }
}
