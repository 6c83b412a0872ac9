package lc

import android.os.Bundle
import route.args.BundleArgs

/**
 * Arguments of a route whose screen takes none of its own: an empty Bundle.
 */
class FragmentArgs : BundleArgs {

    override fun toBundle(): Bundle = Bundle()

    companion object {
        @JvmStatic
        @Suppress("unused", "UNUSED_PARAMETER")
        fun fromBundle(bundle: Bundle): FragmentArgs = FragmentArgs()
    }
}
