/*
 * Registers RouteMetaMapper as the reject handler and sets the intercept info's finish action to a
 * RouteFinishAction for the activity.
 */
package app.dispatch

import app.router.RouteInterceptorRegistration
import com.torlanix.ContentFragmentHolderActivity

class InterceptorConfigurer(private val activity: ContentFragmentHolderActivity) : (RouteInterceptorRegistration) -> Unit {

    override fun invoke(registration: RouteInterceptorRegistration) = with(registration) {
        onReject(RouteMetaMapper)
        interceptInfo.onFinish = RouteFinishAction(activity)
    }
}
