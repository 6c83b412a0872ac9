/*
 * Route spec keyed by a fixed string that takes FragmentArgs itself as its argument type. Its only
 * interceptor is LoginInterceptor, listed by class name.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import ic.RouteSpec
import kotlin.reflect.KClass
import lc.FragmentArgs

object QuestionFragmentRoute : RouteSpec {
    override val key get(): String {
        return "com.torlanix.base.router.args.QuestionFragment"
    }

    override fun argsType(): KClass<FragmentArgs> {
        return FragmentArgs::class
    }

    override fun interceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }
}
