package com.torlanix.popupad

import browser.UriOpener
import veltero.VelteRo

/**
 * Opens a campaign link: the router's screen for the URL when one matches, else the system browser.
 */
object Navigator {

    val jumpToUrl: (NavToUrlParam) -> Unit = { param ->
        if (param.urlString.isNotEmpty()) {
            val route = VelteRo.for_(param.urlString)
            if (route.isEmpty()) {
                UriOpener.openUri(param.activity, param.urlString)
            } else {
                route.navigate(param.activity)
            }
        }
    }
}
