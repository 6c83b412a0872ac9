package com.torlanix.data.model.cms.model.data

/**
 * The height-to-width ratio of a product card's picture (1.0 is square).
 */
class CmsProductCardEdge(private val heightWidthRatio: Double) {

    fun getHeightWidthRatio(): Double {
        return heightWidthRatio
    }

    /**
     * Written in the "Width:Height" form that parseEdgeRatio reads back to the same ratio.
     */
    override fun toString(): String {
        return "1:$heightWidthRatio"
    }
}
