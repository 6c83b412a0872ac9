/*
 * Re-fetches outer points for a given URL and rebinds the fragment's existing O2O banner with its
 * current brand data, without showing it or adding a pre-draw listener on success. With no banner
 * it returns before any network call. On failure it shows and binds the banner without points when
 * brand data exists.
 */
package shopmain.ui

import com.torlanix.shopapp.ShopMainFragmentV2
import app.log.Logger
import kotlin.coroutines.cancellation.CancellationException

class FetchO2OBrandDataLambdaCoroutine(
    private val showErrors: Boolean,
    private val fragment: ShopMainFragmentV2,
    private val url: String
) {
    suspend fun fetch() {
        val o2oBanner = fragment.o2oBanner ?: return
        try {
            val activity = fragment.activity
            val brandData = fragment.customizeBrandData
            val outerPoint = fragment.viewModel.getOuterPoint(url)
            o2oBanner.bind(
                activity,
                brandData,
                outerPoint
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (showErrors) {
                Logger.log(e)
            }
            val brandData = fragment.customizeBrandData
            if (brandData != null) {
                fragment.o2oBanner?.show()
                fragment.o2oBanner?.bind(
                    fragment.activity,
                    brandData,
                    null
                )
            }
        }
    }
}
