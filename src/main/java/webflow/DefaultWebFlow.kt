package webflow

import androidx.fragment.app.FragmentActivity
import app.webaction.WebLinkAction
import cartevent.SaleAddToCartTracker

/**
 * The handling of a link tapped in the activity page's web view: the web-link flow with the
 * activity page's add-to-cart tracking (a link the app's URL router knows opens its screen, an
 * ActivityAddToCart link puts its sale page in the cart, other links leave the page).
 */
class DefaultWebFlow(@Suppress("UNUSED_PARAMETER") activity: FragmentActivity) : WebLinkAction(SaleAddToCartTracker(0))
