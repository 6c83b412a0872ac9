package com.torlanix.popupad

import android.app.Activity

/**
 * What [Navigator.jumpToUrl] needs to open a campaign link: the host activity, the link and its kind.
 */
data class NavToUrlParam(
    val activity: Activity,
    val urlString: String,
    val urlType: WebUtils.CampaignUrlType
)
