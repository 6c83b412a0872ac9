package com.torlanix.data.model.brand;

/**
 * One customised brand link: the text shown and the URL it opens.
 */
public class CustomizeBrandSetting {

    public String DisplayText;
    public String Url;
}
