package com.torlanix.data.model.notify

/**
 * Body of the push registration request: device, shop, platform, push token, advertising id and
 * app version.
 */
class NotifyRegister {
    var UDID: String? = null
    var ShopID: Int = 0
    var PlatformID: String? = null
    var token: String? = null
    var AdvertisingId: String? = null
    var appVer: String? = null
}
