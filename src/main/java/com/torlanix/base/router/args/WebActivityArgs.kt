/*
 * Gathers what a web activity needs: a target name with its own argument Bundle, optional HTML or
 * URL content, and flags for cart origin, title changes and a home button. toBundle writes each
 * property under a key equal to its name, nesting targetArguments as a Bundle value, and
 * fromBundle reads them back. Only extraHtml and extraUrl are read as optional.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * Bundle does not override equals or hashCode, so the data class treats two instances whose
 * targetArguments bundles hold the same contents as different unless they share the same Bundle
 * object.
 */
data class WebActivityArgs @JvmOverloads constructor(
    val targetName: String,
    val targetArguments: Bundle = Bundle(),
    val extraHtml: String? = null,
    val extraUrl: String? = null,
    val isOpenFromCart: Boolean = false,
    val isModifyTitle: Boolean = true,
    val shouldLoadHomeBtn: Boolean = false,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                String::class.java, ret, targetName, "targetName"
            )
            BundleArgsReader.put(
                String::class.java, ret, extraHtml, "extraHtml"
            )
            BundleArgsReader.put(
                String::class.java, ret, extraUrl, "extraUrl"
            )
            BundleArgsReader.put(
                Boolean::class.java, ret, isOpenFromCart, "isOpenFromCart"
            )
            BundleArgsReader.put(
                Boolean::class.java, ret, isModifyTitle, "isModifyTitle"
            )
            BundleArgsReader.put(
                Boolean::class.java, ret, shouldLoadHomeBtn, "shouldLoadHomeBtn"
            )
            // targetArguments is written last but read second in fromBundle; entries in a Bundle
            // are found by key, so the order does not matter.
            BundleArgsReader.put(
                Bundle::class.java, ret, targetArguments, "targetArguments"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(args: Bundle): WebActivityArgs {
            return WebActivityArgs(
                targetName = args.run {
                    BundleArgsReader.getRequired(
                        String::class.java, args, "targetName"
                    )
                },
                targetArguments = args.run {
                    // Read as required rather than falling back to the constructor's new empty
                    // Bundle; the three flags below are also read as required despite their
                    // constructor defaults.
                    BundleArgsReader.getRequired(
                        Bundle::class.java, args, "targetArguments"
                    )
                },
                extraHtml = args.run {
                    BundleArgsReader.getOptional(
                        String::class.java, args, "extraHtml"
                    )
                },
                extraUrl = args.run {
                    BundleArgsReader.getOptional(
                        String::class.java, args, "extraUrl"
                    )
                },
                isOpenFromCart = args.run {
                    BundleArgsReader.getRequired(
                        Boolean::class.java, args, "isOpenFromCart"
                    )
                },
                isModifyTitle = args.run {
                    BundleArgsReader.getRequired(
                        Boolean::class.java, args, "isModifyTitle"
                    )
                },
                shouldLoadHomeBtn = args.run {
                    BundleArgsReader.getRequired(
                        Boolean::class.java, args, "shouldLoadHomeBtn"
                    )
                },
            )
        }
    }
}
