/*
 * Moves the optional target URL and tab of a question form through a Bundle; both default to null
 * and fromBundle reads both as optional, so an empty Bundle yields an object with both fields
 * null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

data class QuestionInsertFragmentArgs constructor(
    val targetUrl: String? = null,
    val tab: String? = null,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            // Written with Bundle.putString directly instead of BundleArgsReader; putString
            // accepts null, so a null value is still stored under its key.
            ret.putString("targetUrl", targetUrl)
            ret.putString("tab", tab)
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): QuestionInsertFragmentArgs {
            return QuestionInsertFragmentArgs(
                targetUrl = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "targetUrl"
                    )
                },
                tab = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "tab"
                    )
                },
            )
        }
    }
}
