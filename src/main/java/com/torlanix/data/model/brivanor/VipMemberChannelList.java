package com.torlanix.data.model.brivanor;

/**
 * The member's trades through one channel (e.g. a store): its name, type and amount text.
 */
public class VipMemberChannelList {

    private String channelName;
    private String channelType;
    private String channelValue;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelValue() {
        return channelValue;
    }
}
