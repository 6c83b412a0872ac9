/*
 * Route spec for QuestionInsertFragmentArgs, keyed by a fixed string, that lists LoginInterceptor
 * by class name. QuestionInsertFragmentRegistration pairs it with QuestionInsertFragment.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object QuestionInsertFragmentArgsRoute : RouteSpec {
    override val key get(): String = "com.torlanix.base.router.args.QuestionInsert"

    override fun argsType(): KClass<QuestionInsertFragmentArgs> = QuestionInsertFragmentArgs::class

    override fun interceptors(): List<String> = mutableListOf(
        LoginInterceptor::class.java.name
    )
}
