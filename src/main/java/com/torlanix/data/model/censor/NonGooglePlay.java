package com.torlanix.data.model.censor;

/**
 * Whether this app version is distributed outside Google Play, and when that was last updated.
 */
public class NonGooglePlay {

    public String appVersion;
    public String updateTime;
    public boolean isNonGooglePlay;
}
