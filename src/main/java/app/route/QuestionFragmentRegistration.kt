/*
 * Binds the QuestionFragment class name to QuestionFragmentRoute when invoked with a
 * FragmentRouteBuilder.
 */
package app.route

import com.torlanix.web.QuestionFragment
import gc.FragmentRouteBuilder

internal object QuestionFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = QuestionFragment::class.java.name,
			route = QuestionFragmentRoute
		)
	}
}
