/*
 * Describes a page by fragment name, title and argument bundle. The four subclasses add no
 * members, so they differ only by type, and a when over a FragmentPage can branch on them
 * exhaustively.
 */
package coupon.mycoupon

import android.os.Bundle

sealed class FragmentPage(
    val fragmentName: String,
    val title: String,
    val bundle: Bundle
) {
    class PrimaryPage(fragmentName: String, title: String, bundle: Bundle) :
        FragmentPage(fragmentName, title, bundle)

    class SecondaryPage(fragmentName: String, title: String, bundle: Bundle) :
        FragmentPage(fragmentName, title, bundle)

    class TertiaryPage(fragmentName: String, title: String, bundle: Bundle) :
        FragmentPage(fragmentName, title, bundle)

    class QuaternaryPage(fragmentName: String, title: String, bundle: Bundle) :
        FragmentPage(fragmentName, title, bundle)
}
