package app.firebase

import android.content.Context

/**
 * What a dynamic link leads to: [handle] runs it in the given context (nothing happens without
 * one). [isDeferred] tells whether the link still has to be resolved before it can act.
 */
interface DynamicLinkAction {
    fun handle(context: Context?)

    fun isDeferred(): Boolean
}
