package com.torlanix.data.model.referee;

/**
 * An employee of a store a member can pick as referee.
 */
public class RefereeEmployeeListInfo {
    public long Id;
    public String FullName;
}
