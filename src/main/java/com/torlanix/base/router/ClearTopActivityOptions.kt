/*
 * Navigator option setting FLAG_ACTIVITY_CLEAR_TOP; StartWithMainInterceptor applies it to the
 * main activity route.
 */
package com.torlanix.base.router

import app.router3.ActivityNavigator
import android.content.Intent

val ClearTopActivityOptions: (ActivityNavigator) -> Unit = {
    activityNavigator: ActivityNavigator ->
    activityNavigator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
