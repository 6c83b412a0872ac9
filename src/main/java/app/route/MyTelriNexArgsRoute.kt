/*
 * Route spec with a fixed string key and MyTelriNexArgs as its argument type. Its one interceptor
 * is LoginInterceptor, named by class name.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTelriNexArgs
import ic.RouteSpec

object MyTelriNexArgsRoute : RouteSpec {
    override val key get() = "com.torlanix.base.router.args.MyTelriNex"

    override fun argsType() = MyTelriNexArgs::class

    override fun interceptors() = mutableListOf<String>(
        LoginInterceptor::class.java.name
    )
}
