package com.torlanix.data.model.brivanor;

/**
 * One member profile item of the member card settings; display is the value chosen, null when
 * none.
 */
public class VipMemberItemCommon {

    private String display;

    public String getDisplay() {
        return display;
    }
}
