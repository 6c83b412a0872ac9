package observers

import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import io.reactivex.subscribers.DisposableSubscriber

/**
 * While the shop lets the provider's app sign members in, the login goes on in that app: its
 * authorize link opens, carrying where the login was going.
 */
class ThirdPartyTogglesObserver(private val fragment: IndependentThirdPartyLoginWebFragment) : DisposableSubscriber<Boolean>() {
    override fun onNext(isAppSso: Boolean) {
        if (isAppSso) {
            IndependentThirdPartyLoginWebFragment.launchThirdPartyAuthIntent(
                fragment, LoginMainActivityArgs.fromBundle(fragment.requireActivity().intent.extras ?: android.os.Bundle()))
        }
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
