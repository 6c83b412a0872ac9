package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * Answer of the member profile items call: each profile column and the member's value in it.
 */
public class VipMemberItemData {

    public String ReturnCode;
    public String Message;
    public Datum datum;

    /**
     * The member's profile values.
     */
    public static class Datum {

        public List<Member> members;
    }

    /**
     * One profile value, named by its column (e.g. first name).
     */
    public static class Member {

        public String columnName;
        public String value;
    }
}
