/*
 * Moves the required trade detail URL through a navigation Bundle under the key "url", not the
 * "extraUrl" key of the other args classes; toBundle and fromBundle must keep that key in step.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * url, the trade detail page to show, is required.
 */
data class MyTradesDetailFragmentArgs constructor(
    val url: String,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                String::class.java, ret, url, "url"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs {
            return MyTradesDetailFragmentArgs(
                url = bundle.run {
                    // Read as required because url is non-null.
                    BundleArgsReader.getRequired(
                        String::class.java, bundle, "url"
                    )
                },
            )
        }
    }
}
