package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * Arguments of the favourite-store binding web page: the URL it loads.
 */
data class BindingFavoriteLocationFragmentArgs constructor(
    val url: String,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                String::class.java, ret, url, "extraUrl"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): BindingFavoriteLocationFragmentArgs {
            return BindingFavoriteLocationFragmentArgs(
                url = bundle.run {
                    BundleArgsReader.getRequired(
                        String::class.java, bundle, "extraUrl"
                    )
                },
            )
        }
    }
}
