package com.torlanix.base.work

import android.content.Context
import app.rx.AnalyticsTracker
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work for a link the app was opened with (a dynamic link or a notification): the
 * opened link is reported to analytics off the main thread, so opening the screen is not held up.
 */
class NotificationWork(context: Context) {

    private val packageName: String = context.packageName

    /** Queues the report of [link]; reports run one at a time, in the order they were queued. */
    fun enqueue(link: String) {
        executor.execute {
            AnalyticsTracker.getInstance().trackDeepLink(packageName, link)
        }
    }

    private companion object {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
