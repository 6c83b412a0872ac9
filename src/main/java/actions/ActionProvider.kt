package actions

import android.content.Context

/**
 * Supplies an action that runs with a context, e.g. the in-app step a payment link leads to.
 */
interface ActionProvider {
    fun getAction(): (Context) -> Unit
}
