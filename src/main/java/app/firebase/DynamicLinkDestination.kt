package app.firebase

import actions.ActionProvider
import actions.ActionWrapper
import android.content.Context
import routing.Destination

/**
 * A place reached through a dynamic link: opening it runs the link's [action]; a bare link is
 * resolved through Firebase Dynamic Links first ([DeferredLinkAction]).
 */
class DynamicLinkDestination(private val action: DynamicLinkAction) : Destination() {

    constructor(dynamicLinkUrl: String) : this(DeferredLinkAction(dynamicLinkUrl))

    /** A link whose action is known at once: [provider]'s action runs when the link opens. */
    constructor(provider: ActionProvider) : this(ImmediateLinkAction(ActionWrapper(provider.getAction())))

    override fun start(context: Context) {
        action.handle(context)
    }

    override fun isDeferred(): Boolean = action.isDeferred()
}
