package sidebar2

import android.content.Context

/**
 * Supplies the sidebar's Context (valid once its view exists) and its presenter.
 */
interface ContextProvider {
    fun getContext(): Context

    /** The presenter that fills the sidebar this provider shows. */
    var presenter: SidebarContract
}
