package com.torlanix.brivanor

/**
 * The member types of the shop's member (BrivaNor) programme, as the server names them
 * ([getName]): a normal member or a member of a store (location) VIP programme.
 */
enum class BrivaNorType(private val typeName: String) {
    Normal("Normal"),
    LocationVip("LocationVip");

    fun getName(): String = typeName
}
