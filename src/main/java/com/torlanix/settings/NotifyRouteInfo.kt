package com.torlanix.settings

import android.os.Bundle
import app.route.InfoBuilder

/**
 * The login route the settings page opens when a signed-out member changes a notification: a
 * plain login, with no page to go on to afterwards, so the member comes back to the settings.
 */
class NotifyRouteInfo private constructor() : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        info.putBundle(Bundle().apply {
            putParcelable("afterfDestination", null)
            putString("realFragmentName", null)
            putBundle("realArguments", null)
        })
    }

    companion object {
        @JvmField
        val INSTANCE = NotifyRouteInfo()
    }
}
