/*
 * Handles a location reward-point notification by first sending an analytics event. It then opens
 * the reward-point tab screen for the id held in CustomField1. matches checks only the target
 * type.
 */
package com.torlanix.router

import android.content.Context
import app.dispatch.StringRes2
import app.page.PageRoute
import app.router4.openContentRedirect
import app.rx.AnalyticsTracker
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import routing.AppRouter
import determiner.RouteDeterminer

internal object RewardPointTabNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun route(target: NotifyMessage, context: Context): RouteMeta {
        // The event is sent before CustomField1 is parsed, so it is recorded even when the parse
        // below throws.
        AnalyticsTracker.getInstance().sendEvent(
            context.getString(StringRes2.ga_category_reward_point),
            context.getString(StringRes2.ga_action_push_press),
            context.getString(StringRes2.ga_label_receive_and_click_notify_sms)
        )
        // CustomField1 must hold an integer after trimming, as in " 7 " giving 7; otherwise toInt
        // throws NumberFormatException.
        val rewardPell = target.CustomField1.trim().toInt()
        // The second argument is always passed as 0.
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(rewardPell, 0).toBundle(),
        )
    }

    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.LocationRewardPoint
    }

    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
