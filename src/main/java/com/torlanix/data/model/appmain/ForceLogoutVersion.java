package com.torlanix.data.model.appmain;

/**
 * An app version that forces a logout on upgrade, with the message to show.
 */
public class ForceLogoutVersion {

    public String Version;
    public String Message;
}
