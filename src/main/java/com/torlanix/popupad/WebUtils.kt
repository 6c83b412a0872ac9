package com.torlanix.popupad

/**
 * Holder of the kinds of link a campaign (popup ad) can carry.
 */
class WebUtils {

    /**
     * A campaign link's kind; WEB is a web address, resolved to an in-app screen where one matches.
     */
    enum class CampaignUrlType {
        WEB
    }
}
