package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * Arguments of the membership card settings screen: extras handed on to it, if any.
 */
data class BrivaNorSettingActivityArgs @JvmOverloads constructor(
    val bundle: Bundle? = null,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                Bundle::class.java, ret, bundle, "bundle"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): BrivaNorSettingActivityArgs {
            return BrivaNorSettingActivityArgs(
                bundle = bundle.run {
                    BundleArgsReader.getOptional(
                        Bundle::class.java, bundle, "bundle"
                    )
                },
            )
        }
    }
}
