/*
 * Holds the activity and tab a reward point screen opens with, and converts them to and from a
 * Bundle under the keys activityId and tab. Neither field has a default, so both are read as
 * required and each caller must supply them.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

data class RewardPointTabFragmentArgs constructor(
    val activityId: Int,
    val tab: Int,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                Int::class.java, ret, activityId, "activityId"
            )
            BundleArgsReader.put(
                Int::class.java, ret, tab, "tab"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs {
            return RewardPointTabFragmentArgs(
                activityId = bundle.run {
                    // Read as required because the constructor offers no fallback value for either
                    // field.
                    BundleArgsReader.getRequired(
                        Int::class.java, bundle, "activityId"
                    )
                },
                tab = bundle.run {
                    BundleArgsReader.getRequired(
                        Int::class.java, bundle, "tab"
                    )
                },
            )
        }
    }
}
