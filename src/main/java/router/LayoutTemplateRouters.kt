package router

import layoutrouter.DefaultLayoutTemplateRouter

/**
 * The app's router for layout template taps.
 */
object LayoutTemplateRouters {
    @JvmStatic
    var router: DefaultLayoutTemplateRouter = DefaultLayoutTemplateRouter()
}
