package com.torlanix.data.model.appmain;

/**
 * The answer of the app version check: the page where the app is updated (empty when the update
 * is a package download) and whether the update is forced.
 */
public class AppVersionCheck {

    public String ReturnCode;
    public String Message;
    public String UpdateUrl;
    public Boolean IsForceUpdate;
}
