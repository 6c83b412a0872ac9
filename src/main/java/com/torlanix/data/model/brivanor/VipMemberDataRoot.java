package com.torlanix.data.model.brivanor;

/**
 * Answer of the member data call.
 */
public class VipMemberDataRoot {

    private String returnCode;
    private String message;
    private VipMemberData data;
    private VipInfo datum;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public VipMemberData getData() {
        return data;
    }

    /** The member's profile, as the VIP info call answers it. */
    public VipInfo getDatum() {
        return datum;
    }

    /**
     * The member's profile of the VIP info call: the member, its member code, its shop member
     * card and its personal info.
     */
    public static class VipInfo {
        private VipMemberData.VipMember vipMember;
        private String memberCode;
        private VipShopMemberCard vipShopMemberCard;
        private VipMemberInfo vipMemberInfo;

        public VipMemberData.VipMember getVipMember() {
            return vipMember;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public VipShopMemberCard getVipShopMemberCard() {
            return vipShopMemberCard;
        }

        public VipMemberInfo getVipMemberInfo() {
            return vipMemberInfo;
        }
    }

    /** The member's card of the shop: its id, and its barcode as the member card shows it. */
    public static class VipShopMemberCard extends com.torlanix.data.model.brivanor.VipShopMemberCard {
        private long id;

        public long getId() {
            return id;
        }
    }

    /** The member's personal info: full name, gender code and favorite store. */
    public static class VipMemberInfo {
        private String fullName;
        private Long gender;
        private FavoriteLocation favoriteLocation;

        public String getFullName() {
            return fullName;
        }

        public Long getGender() {
            return gender;
        }

        /** The store the member chose as favorite, or null when none is chosen. */
        public FavoriteLocation getFavoriteLocation() {
            return favoriteLocation;
        }
    }

    /** A store the member chose as favorite: its id and name. */
    public static class FavoriteLocation {
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
