package com.torlanix.data.model.censor;

/**
 * The shop's adult content notice settings: version, expiry and whether it can be dismissed.
 */
public class CensorInfo {

    public int versionCode;
    public int expireTime;
    public boolean isCancelable;
}
