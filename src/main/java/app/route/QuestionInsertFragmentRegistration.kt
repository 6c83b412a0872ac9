/*
 * Registers QuestionInsertFragment under its fully qualified class name, paired with
 * QuestionInsertFragmentArgsRoute, which lists LoginInterceptor.
 */
package app.route

import com.torlanix.web.QuestionInsertFragment
import gc.FragmentRouteBuilder

public object QuestionInsertFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            QuestionInsertFragment::class.java.name,
            QuestionInsertFragmentArgsRoute
        )
    }
}
