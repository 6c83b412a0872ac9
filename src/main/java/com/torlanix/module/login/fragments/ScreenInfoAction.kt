package com.torlanix.module.login.fragments

import app.route.InfoBuilder
import auth.ContentFrameInit

/**
 * Internal so only this module's routes attach the login content-frame info.
 */
internal val ScreenInfoAction: (InfoBuilder) -> Unit = { info ->
    info.setInfo(ContentFrameInit)

}
