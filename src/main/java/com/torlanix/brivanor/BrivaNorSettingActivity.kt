/*
 * Shows the member profile web page in a WebViewWithControlsFragment and hands the route's extras
 * on to it.
 */
package com.torlanix.brivanor

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.api3.ApiUrls
import app.api3.UrlBuilder
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.web.WebViewWithControlsFragment
import route.args.ArgsLazy

/**
 * The member's profile settings: the shop's member profile web page, shown with the extras the
 * route handed on (see [BrivaNorSettingActivityArgs]).
 */
class BrivaNorSettingActivity : NyBaseContentFragmentActivity() {

    /**
     * Parsed from the intent extras on first use; with no extras, an empty Bundle is parsed.
     */
    val args: BrivaNorSettingActivityArgs by ArgsLazy(BrivaNorSettingActivityArgs::class) {
        intent?.extras ?: Bundle()
    }

    override fun createContentFragment(): Fragment {
        val fragment = WebViewWithControlsFragment()
        // The fragment gets a copy of the route's bundle with the profile URL put last, so the URL
        // replaces any value under that key.
        fragment.arguments = Bundle(args.bundle ?: Bundle()).apply {
            putString(
                "com.torlanix.extra.url",
                UrlBuilder.buildUrl(ApiUrls.endpoints, StringBuilder("https://"), "/V2/VipMember/Profile")
            )
        }
        return fragment
    }
}
