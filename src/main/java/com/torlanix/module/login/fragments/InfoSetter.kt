/*
 * Route info hook that applies ContentFrameInit to an InfoBuilder.
 */
package com.torlanix.module.login.fragments

import app.route.InfoBuilder
import auth.ContentFrameInit

val InfoSetter: (InfoBuilder) -> Unit = { info: InfoBuilder ->
    info.setInfo(ContentFrameInit)
}
