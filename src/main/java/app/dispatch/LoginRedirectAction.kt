/*
 * Fills a route InfoBuilder: reads the lazy args at invoke time, passes privatePageId as arguments
 * when not null, and attaches LoginInterceptor configured by InterceptorConfigurer.
 */
package app.dispatch

import route.args.ArgsLazy
import app.route.InfoBuilder
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs

class LoginRedirectAction(
    private val args: ArgsLazy<ContentRedirectActivityArgs>,
    private val activity: ContentFragmentHolderActivity
) : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        with(info) {
            args.value.privatePageId?.let { withArguments(it) }
            withInterceptInfo(LoginInterceptor::class, InterceptorConfigurer(activity))
        }
    }
}
