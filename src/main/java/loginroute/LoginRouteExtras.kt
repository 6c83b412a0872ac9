package loginroute

import android.os.Bundle

/**
 * The login main page's arguments for a plain login: no destination after login, no wrapped
 * fragment or scheme, no auth token and no redirect URL.
 */
object LoginRouteExtras : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("afterfDestination", null)
        bundle.putString("realFragmentName", null)
        bundle.putString("realScheme", null)
        bundle.putBundle("realArguments", null)
        bundle.putString("authToken", null)
        bundle.putString("redirectUrl", null)
    }
}
