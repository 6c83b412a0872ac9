package coupontab

import android.os.Bundle

/**
 * One tab of the coupon list screen: the fragment class it shows, its title and the fragment's
 * arguments; the subclass tells which coupon kind the tab lists.
 */
sealed class CouponTabItem(
    val fragmentName: String,
    val title: String,
    val bundle: Bundle
) {
    class Cytero(fragmentName: String, title: String, bundle: Bundle) :
        CouponTabItem(fragmentName, title, bundle)

    class Shipping(fragmentName: String, title: String, bundle: Bundle) :
        CouponTabItem(fragmentName, title, bundle)

    class Gift(fragmentName: String, title: String, bundle: Bundle) :
        CouponTabItem(fragmentName, title, bundle)

    class Store(fragmentName: String, title: String, bundle: Bundle) :
        CouponTabItem(fragmentName, title, bundle)
}
