/*
 * Fetches the current shopping price for a shop and service and shows it as a floating hint.
 * fetchAndShow launches a coroutine in the activity's lifecycle scope and hides the hint when the
 * price is zero or missing. Otherwise it fills in the title and a price formatted in the locale's
 * currency, then fades the layout in, and VisibilityAnimatorListener makes the hint visible when
 * the fade ends. PriceFormatHelper must be initialised before a non-zero price arrives.
 */
package garvinor

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.R
import app.api.WebApiClient
import app.cms.AppConfig
import productfilter.SnackbarActionListener
import app.common.util.DensityUtils
import app.common.util.launchEx
import app.databinding.GarviNorBinding
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import service.ServiceType
import com.torlanix.px.ServiceTypeHelper
import java.math.BigDecimal
import price.FormattedPrice
import price.PriceFormatHelper
import price.PriceFormatter

@SuppressLint("ViewConstructor")
class GarviNor @JvmOverloads constructor(
    val activity: FragmentActivity,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(activity, null, defStyle) {

    var binding: GarviNorBinding

    var viewFrom: String

    /** The sale page the hint is shown for, as analytics reports it; 0 when not set. */
    var salePageId: Int = 0

    /** Built in code by a screen that is an activity: [context] must be a FragmentActivity. */
    constructor(context: Context) : this(context as FragmentActivity, null)

    /** The screen the hint is shown on, as analytics names it. */
    @JvmName("assignViewFrom")
    fun setViewFrom(from: String) {
        viewFrom = from
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        // Inflates the layout into this view. binding is assigned here, before any other method
        // can read it.
        binding = GarviNorBinding.inflate(LayoutInflater.from(context), this, true)
        viewFrom = ""

        this.visibility = View.GONE
        this.background = context.getDrawable(R.drawable.bg_shopping_price_hint)
        this.elevation = DensityUtils.dpToPx(5f, this.resources.displayMetrics)

        this.id = View.generateViewId()

        this.binding.root.setOnClickListener(SnackbarActionListener(this))
    }


    // Main logic to fetch and show the GarviNor
    fun fetchAndShow(serviceType: ServiceType, isShowListener: () -> Unit) {
        // Failures are swallowed without being logged
        activity.lifecycleScope.launchEx(false) {
            val shoppingPrice = fetchShoppingPrice(serviceType)

            // compareTo ignores scale, so 0.00 also counts as zero, where equals would not. A zero
            // price also covers a failed lookup, because fetchShoppingPrice returns zero when any
            // part of the response is null.
            if (shoppingPrice.compareTo(BigDecimal.ZERO) != 0) {

                setServiceShoppingTitle(serviceType)
                setShoppingPrice(shoppingPrice)

                showWithFade()
                // The caller is told only on the shown path, right after the fade starts.
                isShowListener()

            } else {
                this@GarviNor.visibility = View.GONE
            }
        }
    }

    // Suspend function to fetch the shopping price
    private suspend fun fetchShoppingPrice(serviceType: ServiceType): BigDecimal {
        val shopId = AppConfig.getShopId()
        val type = serviceType.value
        // A null response, body, data or price all become zero, which fetchAndShow treats as
        // nothing to show.
        return WebApiClient.webApiService.getCurrentShoppingPrice(shopId, type)?.body()?.data?.price
            ?: BigDecimal.ZERO
    }

    // Function to update service title
    @SuppressLint("StringFormatInvalid")
    private fun setServiceShoppingTitle(serviceType: ServiceType) {
        // An unknown service type leaves an empty name in the title.
        val serviceName = ServiceTypeHelper(context).getServiceItem(serviceType)?.name ?: ""
        binding.serviceShoppingTitle.text =
            context.getString(R.string.shopping_price_with_service_type, serviceName)
    }

    // Function to update the shopping price UI
    private fun setShoppingPrice(shoppingPrice: BigDecimal?) {
        val priceView = binding.serviceShoppingPrice
        // Throws IllegalStateException if PriceFormatHelper has not been initialised.
        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val formatter = PriceFormatter(findCurrency(formatHelper.localeSetting.getCurrencyCode()))
        val price = shoppingPrice ?: BigDecimal.ZERO
        val localeSetting = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }.localeSetting
        // The rate is looked up for the locale's own currency code, the same currency the
        // formatter uses.
        val exchangeRate = getExchangeRate(localeSetting, localeSetting.getCurrencyCode())
        val formattedPrice = FormattedPrice(formatter, price, exchangeRate)
        formattedPrice.withCurrencySymbol = true
        priceView.text = formattedPrice.toString()
    }

    private fun showWithFade() {
        ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0F, 1F).apply {
            duration = 200
            interpolator = LinearInterpolator()
            // The listener makes the hint visible once the 200 ms alpha run from 0 to 1 ends.
            addListener(VisibilityAnimatorListener(this@GarviNor))
            start()
        }
    }


}
