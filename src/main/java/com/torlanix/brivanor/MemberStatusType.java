package com.torlanix.brivanor;

/**
 * The member's status in the shop's member programme, as the member data call names it
 * (VipMemberData.VipMember.statusTypeDef, by {@link #getName()}): a VIP member, or a member of a
 * store (location) VIP programme.
 */
public enum MemberStatusType {
    Vip,
    LocationVip;

    /** The name the member data call gives this status. */
    public String getName() {
        return name();
    }
}
