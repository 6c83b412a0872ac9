package com.torlanix.membercard

/** What the member card shows of the member: the data fields it reads from the VIP member data. */
object MemberCardInfo {

    /** A field of the VIP member data, by the column name the server gives it. */
    enum class Field(val columnName: String) {
        FIRST_NAME("FirstName"),
        LAST_NAME("LastName"),
        FULL_NAME("FullName"),
        EMAIL("Email"),
        BIRTHDAY("Birthday"),
    }
}
