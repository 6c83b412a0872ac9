package com.torlanix.data.model.cms.model

import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse

/**
 * The top message bar of a CMS page: its text, colours, link and whether it is switched on.
 */
data class TopMessageData(
    val isTurnOn: Boolean?,
    val text: String?,
    val color: String?,
    val backgroundColor: String?,
    val urlType: String?,
    val linkUrl: String?,
) {

    companion object {
        /**
         * A missing top message gives null.
         */
        @JvmStatic
        fun from(topMessage: HeaderAttributesResponse.TopMessage?): TopMessageData? {
            return topMessage?.let {
                TopMessageData(it.isTurnOn, it.text, it.color, it.backgroundColor, it.urlType, it.linkUrl)
            }
        }
    }
}
