/*
 * Runs one of two unrelated UI tasks, chosen by which public constructor was used. Each
 * constructor stores a type code plus three untyped values that run() casts back. Type 0 attaches
 * the pay-ready fragment's observers and starts the payment request, while type 1 sizes and loads
 * a popup ad image. ReadyResultListener posts type 0 to the UI thread with runOnUiThread.
 */
package payready

import android.view.View
import app.util2.ImageLoader
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.popupad.PopupAd

class PayReadyRunnable private constructor(private val type: Int, private val target: Any?, private val arg: Any?, private val extra: Any?) : Runnable {

    constructor(fragment: PayReadyFragment, paymentData: PaymentData?, paymentType: CheckoutPaymentType?) :
        this(0, fragment, paymentData, paymentType)

    constructor(popupAd: PopupAd, view: View, imageUrl: String?) :
        this(1, popupAd, view, imageUrl)

    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as PayReadyFragment
                val paymentData = arg as PaymentData?
                val paymentType = extra as CheckoutPaymentType?
                with(fragment) {
                    // The observers are registered before requestPayment, so they are in place
                    // when a prime or finish URL arrives. Tying them to viewLifecycleOwner drops
                    // them when the fragment's view is destroyed.
                    viewModel.payFinishUrl.observe(viewLifecycleOwner, PayReadyObserver(this, 0))
                    viewModel.primeResult.observe(viewLifecycleOwner, PayReadyObserver(this, 1))
                    // buildPayFinishUrl later reads its host from pageUrl; a null url becomes
                    // empty, which sends that method to its domain fallback.
                    viewModel.pageUrl = url.orEmpty()
                    paymentFlow?.requestPayment(paymentData, PrimeResultListener(this, paymentType))
                }
            }
            else -> {
                val popupAd = target as PopupAd
                val view = arg as View
                val imageUrl = extra as String?
                with(popupAd) {
                    // Scale the image to the container width, keeping the ad's aspect ratio
                    binding.popupAdImage.layoutParams.width = binding.popupAdContainer.width
                    // Height is container width times ad height over ad width; for example, a 1080
                    // px container and a 600×800 ad give 1080 × 800 / 600 = 1440 px. The doubles
                    // avoid integer division, and a zero ad width makes the ratio infinite or NaN,
                    // which toInt turns into Int.MAX_VALUE or 0.
                    binding.popupAdImage.layoutParams.height = (binding.popupAdContainer.width.toDouble() *
                        (viewModel.popupAdWrapper.height.toDouble() / viewModel.popupAdWrapper.width.toDouble())).toInt()
                    ImageLoader.getInstance(view.context).loadImage(imageUrl, binding.popupAdImage)
                }
            }
        }
    }
}
