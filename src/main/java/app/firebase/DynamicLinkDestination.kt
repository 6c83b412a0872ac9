package app.firebase

import android.content.Context
import routing.Destination

/**
 * A place reached through a dynamic link: opening it runs the link's [action]; a bare link is
 * resolved through Firebase Dynamic Links first ([DeferredLinkAction]).
 */
class DynamicLinkDestination(private val action: DynamicLinkAction) : Destination() {

    constructor(dynamicLinkUrl: String) : this(DeferredLinkAction(dynamicLinkUrl))

    override fun start(context: Context) {
        action.handle(context)
    }

    override fun isDeferred(): Boolean = action.isDeferred()
}
