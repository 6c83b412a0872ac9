/*
 * Routes ref links ending in /ref/<companyId>/locationrewardpoint/<digits> to the reward point tab
 * screen. check requires an allowed URL that fits the pattern, and determine records an analytics
 * event and then opens the tab for the captured id.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import routing.AppRouter
import app.router4.openContentRedirect
import app.rx.AnalyticsTracker
import app.util2.UrlUtils
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

object RewardPointTabRefUrlDeterminer : UrlDeterminer() {

    /**
     * Matches with or without /v2/official and a trailing slash, ignoring case. companyId is read
     * when the object is first loaded. With companyId 5, the path /ref/5/LocationRewardPoint/12/
     * yields id 12.
     */
    private val pattern = Regex(
        """.*(?:/v2/official|)/ref/${AppConfig.companyId}/locationrewardpoint/(?<id>\d+)/?""",
        RegexOption.IGNORE_CASE,
    )

    override fun determine(target: String, context: Context): RouteMeta? {
        // The event is sent before the id is parsed, so it is recorded even when determine returns
        // null.
        val analyticsTracker = AnalyticsTracker.getInstance()
        analyticsTracker.sendEvent(
            context.getString(R.string.ga_category_reward_point),
            context.getString(R.string.ga_action_message_press),
            context.getString(R.string.ga_label_receive_sms_link),
        )

        // The captured id is digits only, so toInt fails only when the value exceeds the Int
        // range. The second argument passed to the args is always 0.
        return RouteUrlMatcher.urlPathToNumberId(target, pattern)?.trim()?.let {
            AppRouter.openContentRedirect("com.torlanix.base.router.args.RewardPointTabFragment",
                RewardPointTabFragmentArgs(it.toInt(), 0).toBundle(),
            )
        }
    }

    override fun check(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) && RouteUrlMatcher.matchesUrlPath(target, pattern)
    }
}
