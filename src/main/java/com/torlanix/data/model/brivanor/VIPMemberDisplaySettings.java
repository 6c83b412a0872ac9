package com.torlanix.data.model.brivanor;

/**
 * Answer of the member display settings call.
 */
public class VIPMemberDisplaySettings {

    public String returnCode;
    public String message;
    public VIPMemberDisplaySettingsData data;
}
