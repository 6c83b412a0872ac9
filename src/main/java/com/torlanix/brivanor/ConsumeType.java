package com.torlanix.brivanor;

/**
 * The kind of a row of the member's consumption summary, stored in MemberConsumeInfo.type by
 * {@link #getName()}: the total, online, in-store or a shop's custom amount, the closing
 * update line, or a channel's amount (a store channel or another one).
 */
public enum ConsumeType {
    TOTAL,
    ONLINE,
    STORE,
    CUSTOM,
    FOOTER,
    LOCATION,
    OTHER;

    /**
     * The name a consumption row carries for this kind: lower case, as a channel's type from the
     * member data call is compared with it once lowered.
     */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
