package com.torlanix.data.bffmodel.cms.attribute.header

/**
 * Attributes of a CMS header module as the BFF sends them; topMessage is the bar shown above the
 * page.
 */
data class HeaderAttributesResponse(
    val topMessage: TopMessage?,
) {

    /**
     * The top message bar: its text, colours, link and whether it is switched on.
     */
    data class TopMessage(
        val isTurnOn: Boolean?,
        val text: String?,
        val color: String?,
        val backgroundColor: String?,
        val urlType: String?,
        val linkUrl: String?,
    )
}
