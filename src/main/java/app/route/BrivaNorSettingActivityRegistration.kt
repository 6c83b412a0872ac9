/*
 * When invoked, registers BrivaNorSettingActivity with the builder under its fully qualified class
 * name, paired with BrivaNorSettingActivityRoute.
 */
package app.route

import com.torlanix.brivanor.BrivaNorSettingActivity
import gc.FragmentRouteBuilder

public object BrivaNorSettingActivityRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            BrivaNorSettingActivity::class.java.name,
            BrivaNorSettingActivityRoute
        )
    }
}
