package com.torlanix.data.model.reward;

/**
 * The member's points in a reward-point activity.
 */
public class MemberRewardPointDatum {
    private int MemberRewardPoint;

    public int getMemberRewardPoint() {
        return MemberRewardPoint;
    }
}
