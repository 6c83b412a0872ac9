package com.torlanix.brivanor;

/**
 * The kind of a row of the member's consumption summary, stored in MemberConsumeInfo.type by
 * {@link #getName()}: the total, online, in-store or a shop's custom amount.
 */
public enum ConsumeType {
    TOTAL,
    ONLINE,
    STORE,
    CUSTOM;

    /** The name a consumption row carries for this kind. */
    public String getName() {
        return name();
    }
}
