package com.torlanix.event;

/**
 * Posted on the event bus with the address a fan page link leads to once it has been resolved
 * (short links followed), for the fan page to open.
 */
public class FanPageRedirectEvent {
    public String redirectUrl;

    public FanPageRedirectEvent(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
