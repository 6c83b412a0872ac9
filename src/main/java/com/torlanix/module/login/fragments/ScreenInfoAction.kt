package com.torlanix.module.login.fragments

import app.route.InfoBuilder
import auth.ContentFrameInit as ShoppingCartDataManager

/**
 * Internal so only this module's routes attach the cart data manager info.
 */
internal val ScreenInfoAction: (InfoBuilder) -> Unit = { info ->
    info.setInfo(ShoppingCartDataManager)

}
