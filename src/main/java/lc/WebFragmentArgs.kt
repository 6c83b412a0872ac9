package lc

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs

/**
 * Arguments of a web page screen: the URL to load, or the HTML to show instead; with neither the
 * screen loads its own default page.
 */
data class WebFragmentArgs @JvmOverloads constructor(
    val url: String? = null,
    val html: String? = null,
) : BundleArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                String::class.java, ret, url, "com.torlanix.extra.url"
            )
            BundleArgsReader.put(
                String::class.java, ret, html, "com.torlanix.extra.html"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            return WebFragmentArgs(
                url = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "com.torlanix.extra.url"
                    )
                },
                html = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "com.torlanix.extra.html"
                    )
                },
            )
        }
    }
}
