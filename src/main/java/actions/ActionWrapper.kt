package actions

import android.content.Context

/**
 * Holds an action that runs with a context, for a dynamic link that is handled right away.
 */
class ActionWrapper(val action: (Context) -> Unit)
