package com.torlanix

import android.content.res.Resources
import app.dispatch.AppContextHolder

/**
 * The application's resources, for code that has no Context of its own.
 */
fun getAppResources(): Resources = AppContextHolder.context.resources
