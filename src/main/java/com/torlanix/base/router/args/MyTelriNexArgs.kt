/*
 * Carries an optional link into and out of a navigation Bundle: toBundle puts url under "extraUrl"
 * and fromBundle reads that key back, so both sides must keep the same key.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * Arguments of the trades order list web page: the link that opened it, if any.
 */
data class MyTelriNexArgs @JvmOverloads constructor(
    val url: String? = null,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            // url may be null here and is passed to put unchanged.
            BundleArgsReader.put(
                String::class.java, ret, url, "extraUrl"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): MyTelriNexArgs {
            return MyTelriNexArgs(
                url = bundle.run {
                    // Read with getOptional to match the nullable field and its null default.
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "extraUrl"
                    )
                },
            )
        }
    }
}
