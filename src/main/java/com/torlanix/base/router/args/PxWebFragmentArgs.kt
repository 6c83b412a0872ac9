/*
 * Wraps the single URL a web screen opens, stored under the key extraUrl; toBundle and fromBundle
 * must use the same key, and extraUrl is read as required because the property is non-null and has
 * no default to fall back on.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

data class PxWebFragmentArgs constructor(
    val extraUrl: String,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                String::class.java, ret, extraUrl, "extraUrl"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): PxWebFragmentArgs {
            return PxWebFragmentArgs(
                extraUrl = bundle.run {
                    BundleArgsReader.getRequired(
                        String::class.java, bundle, "extraUrl"
                    )
                },
            )
        }
    }
}
