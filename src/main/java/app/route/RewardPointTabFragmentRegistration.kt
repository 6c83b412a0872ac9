/*
 * Registers RewardPointTabFragment under its fully qualified class name, paired with
 * RewardPointTabFragmentArgsRoute, which lists LoginInterceptor.
 */
package app.route

import com.torlanix.reward.RewardPointTabFragment
import gc.FragmentRouteBuilder

public object RewardPointTabFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            RewardPointTabFragment::class.java.name,
            RewardPointTabFragmentArgsRoute
        )
    }
}
