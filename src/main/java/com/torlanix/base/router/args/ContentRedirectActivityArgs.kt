package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * Arguments of the content holder activity: the key of the fragment it shows, that
 * fragment's own arguments, and the private page id to pass on after login, if any.
 */
data class ContentRedirectActivityArgs @JvmOverloads constructor(
    val targetName: String,
    val targetArguments: Bundle = Bundle(),
    val privatePageId: String? = null,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                String::class.java, ret, targetName, "targetName"
            )
            BundleArgsReader.put(
                Bundle::class.java, ret, targetArguments, "targetArguments"
            )
            BundleArgsReader.put(
                String::class.java, ret, privatePageId, "privatePageId"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs {
            return ContentRedirectActivityArgs(
                targetName = bundle.run {
                    BundleArgsReader.getRequired(
                        String::class.java, bundle, "targetName"
                    )
                },
                targetArguments = bundle.run {
                    BundleArgsReader.getRequired(
                        Bundle::class.java, bundle, "targetArguments"
                    )
                },
                privatePageId = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "privatePageId"
                    )
                },
            )
        }
    }
}
