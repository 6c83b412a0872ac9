package sidebar2

import android.content.Context

/**
 * Supplies a Context that may be null, so callers must handle its absence.
 */
interface ContextProvider {
    fun getContext(): Context?

    /** The presenter that fills the sidebar this provider shows. */
    var presenter: SidebarContract
}
