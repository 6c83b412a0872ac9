package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The member's data: the member with its status, trades totals and trades per channel.
 */
public class VipMemberData {

    private VipMember vipMember;
    private TradesInfo tradesInfo;
    private List<VipMemberChannelList> vipMemberChannelList;

    public VipMember getVipMember() {
        return vipMember;
    }

    public TradesInfo getTradesInfo() {
        return tradesInfo;
    }

    public List<VipMemberChannelList> getVipMemberChannelList() {
        return vipMemberChannelList;
    }

    /**
     * The member: its id and outer id; statusTypeDef is a MemberStatusType name such as "Vip" or
     * "LocationVip".
     */
    public static class VipMember {

        private String statusTypeDef;
        private long memberId;
        private String outerId;

        public String getStatusTypeDef() {
            return statusTypeDef;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getOuterId() {
            return outerId;
        }
    }
}
