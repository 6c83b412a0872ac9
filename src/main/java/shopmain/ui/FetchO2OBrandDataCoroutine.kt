/*
 * Loads the shop's brand identity into the fragment and, if it carries an outer-point URL, fetches
 * outer points from it. It then binds and shows the O2O banner and registers a pre-draw listener
 * that slides the header in. The fragment is shared state: customizeBrandData and shopId are
 * written here and read by the banner and later listeners. On failure it shows the banner without
 * points if brand data arrived, or else marks the fragment pre-drawn and refreshes it directly.
 */
package shopmain.ui

import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.shopapp.ShopMainFragmentV2
import app.cms.AppConfig as ApplicationHolder
import app.log.Logger
import kotlin.coroutines.cancellation.CancellationException

class FetchO2OBrandDataCoroutine(
    private val showErrors: Boolean,
    private val fragment: ShopMainFragmentV2
) {
    suspend fun fetch() {
        try {
            val data =
                fragment.viewModel.getBrandIdentity(ApplicationHolder.getShopId())
            // Stored before the points call so the catch block can tell whether brand data loaded,
            // even when getOuterPoint throws.
            fragment.customizeBrandData = data

            var outerPoint: OuterPoint? = null
            val url = fragment.customizeBrandData?.OuterUserPoint?.Url

            if (fragment.customizeBrandData != null &&
                fragment.customizeBrandData?.OuterUserPoint != null &&
                url != null
            ) {
                fragment.shopId = url
                outerPoint = fragment.viewModel.getOuterPoint(url)
            }

            fragment.o2oBanner?.bind(
                fragment.activity,
                fragment.customizeBrandData,
                outerPoint
            )

            fragment.o2oBanner?.show()
            fragment.shopMainHeader.viewTreeObserver.addOnPreDrawListener(
                FragmentPreDrawListener(
                    fragment
                )
            )
        } catch (e: Throwable) {
            // Rethrown so a cancelled coroutine stops instead of running the fallback UI path.
            if (e is CancellationException) throw e
            if (showErrors) {
                Logger.log(e)
            }
            // Still show the banner without outer points when the brand data was loaded
            if (fragment.customizeBrandData != null) {
                fragment.o2oBanner?.show()
                fragment.o2oBanner?.bind(
                    fragment.activity,
                    fragment.customizeBrandData,
                    null
                )
                fragment.shopMainHeader.viewTreeObserver.addOnPreDrawListener(
                    FragmentPreDrawListener(
                        fragment
                    )
                )
            } else {
                // With no brand data there is no banner to animate, so this does what
                // ShopMainAnimatorListener does at animation end.
                fragment.isPreDrawn = true
                ShopMainFragmentV2.refreshShopMain(fragment)
            }
        }
    }
}
