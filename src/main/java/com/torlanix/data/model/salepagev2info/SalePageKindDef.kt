package com.torlanix.data.model.salepagev2info

/**
 * Kind of product page: a normal listed product, a hidden one reached by code, or an exclusive one.
 * A class of fixed instances rather than an enum: product page code branches on the kinds it
 * handles and leaves the others alone.
 */
class SalePageKindDef private constructor(
    /** The kind as the server and the page arguments name it. */
    val name: String
) {

    override fun toString(): String = name

    companion object {
        @JvmField
        val Normal = SalePageKindDef("Normal")

        @JvmField
        val Hidden = SalePageKindDef("Hidden")

        @JvmField
        val Exclusive = SalePageKindDef("Exclusive")

        @JvmField
        val Unknown = SalePageKindDef("Unknown")

        /** Every kind, in declaration order. */
        @JvmStatic
        fun values(): Array<SalePageKindDef> = arrayOf(Normal, Hidden, Exclusive, Unknown)

        /**
         * Matches exactly and case-sensitively. Null or unknown input returns Unknown.
         */
        @JvmStatic
        fun from(type: String?): SalePageKindDef {
            return values().firstOrNull { it.name == type } ?: Unknown
        }
    }
}
