package route.args

import android.os.Bundle

/** Interface for [NavArgs] that can be converted to a [Bundle]. */
interface BundleArgs : NavArgs {
    /**
     * ArgsLazy never calls this; it reads args through a static fromBundle(Bundle).
     */
    fun toBundle(): Bundle
}
