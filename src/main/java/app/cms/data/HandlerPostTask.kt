/*
 * Timer task that posts the owner's refreshRunnable to the owner's handler.
 */
package app.cms.data

import java.util.TimerTask

class HandlerPostTask(private val owner: CmsView) : TimerTask() {
    override fun run() {
        owner.handler.post(owner.refreshRunnable)
    }
}
