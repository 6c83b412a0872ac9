package com.torlanix.data.model.brivanor;

/**
 * Answer of the member tier call, also stored as JSON by the member zone data saver.
 */
public class CrmMemberTierData {

    public String ReturnCode;
    public String Message;
    public CrmMemberTier Data;
}
