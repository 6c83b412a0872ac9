package actions

import android.content.Context

/**
 * Gives the action something (a link, a menu entry) runs with a context, e.g. opening the PXPay
 * app's dialogs.
 */
interface ActionProvider {
    fun getAction(): (Context) -> Unit
}
