/*
 * Routes a question-list notification to the question screen, opened on its list tab. Nothing from
 * the message is used except its target type, which matches compares against the question-list
 * route.
 */
package com.torlanix.router

import android.content.Context
import app.page.PageRoute
import app.router4.openWebPageWithBundle
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import determiner.RouteDeterminer

internal object QuestionInsertNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    /**
     * The route is fixed; every matching notification opens the same screen with the same tab
     * argument.
     */
    override fun route(target: NotifyMessage, context: Context): RouteMeta {
        return openWebPageWithBundle(
            targetDestination = "com.torlanix.base.router.args.QuestionInsert",
            bundle = QuestionInsertFragmentArgs(tab = "1").toBundle()
            // tab = 1 for question list
        )
    }

    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.QuestionList
    }

    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
