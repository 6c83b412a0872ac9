package navigator

import app.route.InfoBuilder
import app.router3.ActivityNavigator
import app.router3.FragmentNavigator

/**
 * Chooses how a route opens: as an activity or as a fragment, each set up on its navigator.
 */
class NavigatorActionsBuilder(private val info: InfoBuilder) {

    fun activity(config: (ActivityNavigator) -> Unit) {
        info.activity(config)
    }

    fun fragment(config: (FragmentNavigator) -> Unit) {
        info.fragment(config)
    }
}
