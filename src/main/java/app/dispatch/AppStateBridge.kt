package app.dispatch

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.animation.ResourceProvider

/**
 * Ties the app-wide state to the Application: NyApp stores one in ValueWrapper's shared instance
 * at start, which then serves the app's context, resources, logo (the app icon) and name from it.
 */
class AppStateBridge(val contextHolder: AppContextHolder) : ResourceProvider {

    override fun getContext(): Context = AppContextHolder.context

    override fun getResources2(): Resources = AppContextHolder.resources

    override fun getDrawable(): Drawable = getContext().packageManager.getApplicationIcon(getContext().applicationInfo)

    override fun getString2(): String = getContext().applicationInfo.loadLabel(getContext().packageManager).toString()
}
