/*
 * Holds the pay-ready page's state: the pay process JSON kept in the repo, the page URL, and two
 * LiveData streams the fragment observes. submitPrime routes a prime by payment type. For
 * GooglePay it goes to the trade-order call, whose outcome comes back as a URL on payFinishUrl;
 * for EasyWallet it goes straight to primeResult. setPayProcessData must store valid JSON
 * containing UniqueKey before a GooglePay prime is submitted.
 */
package payready

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cms.AppConfig
import g2.LiveDataSource
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.launch
import org.json.JSONObject

class PayReadyViewModel(
    internal val repo: PayReadyRepo = PayReadyRepo()
) : ViewModel() {

    /**
     * This is the private writable source behind primeResult, so only this class publishes primes
     * while the fragment sees the read-only view.
     */
    private var primeSource = LiveDataSource<String>()
    val primeResult: LiveData<String> = primeSource
    /**
     * It is internal rather than private so that sendTradeOrderBlock can set the finish URL.
     */
    internal var payFinishUrlSource = LiveDataSource<String>()
    val payFinishUrl: LiveData<String> = payFinishUrlSource
    var pageUrl = ""

    /** Keeps the page's pay process data (its JSON), which the prime is later sent with. */
    fun setPayProcessData(payProcessData: String) {
        repo.payProcessData = payProcessData
    }

    fun submitPrime(prime: String, payment: CheckoutPaymentType?) {
        when(payment) {
            CheckoutPaymentType.GooglePay -> {
                // JSONObject throws if payProcessData is still empty or not JSON, and nothing here
                // catches it, so the exception reaches the caller of submitPrime.
                val payProcessDataJson = JSONObject(repo.payProcessData)
                payProcessDataJson.put("Prime", prime)
                val body = payProcessDataJson.toString()
                if (payment != null) {
                    // The stored JSON is parsed again to read UniqueKey, and getString throws if
                    // that key is absent. The same value is passed as both the normal and the
                    // error key.
                    val uniqueKey = JSONObject(repo.payProcessData).getString("UniqueKey")
                    viewModelScope.launch {
                        sendTradeOrderBlock(
                            shouldPost = true,
                            viewModel = this@PayReadyViewModel,
                            body = body,
                            payment = payment,
                            key = uniqueKey,
                            errorPayment = payment,
                            errorKey = uniqueKey
                        )
                    }
                }
            }
            CheckoutPaymentType.EasyWallet -> {
                primeSource.value = prime
            }
            else -> {}
        }

    }

    companion object {
        fun buildPayFinishUrl(
            vm: PayReadyViewModel,
            key: String,
            shopId: String,
            returnCode: String,
            message: String?
        ): String {
            val page3domain = try {
                URL(vm.pageUrl).host
            } catch (e: Exception) {
                ""
            }
            val target = if (page3domain.count()>0) {
                page3domain
            } else {
                // This branch is reached only when pageUrl yields no host. The custom domain is
                // used only if it is enabled, verified and non-empty; otherwise the default domain
                // is used.
                if (AppConfig.isCustomDomainEnabled() && AppConfig.isCustomDomainVerified() && AppConfig.getCustomDomain().isNotEmpty()) {
                    AppConfig.getCustomDomain()
                } else AppConfig.getDefaultDomain()
            }
            // Each parameter is form-encoded, so a message such as Card declined & retry is sent
            // as Card+declined+%26+retry, and a null message becomes empty.
            return "https://$target" +
                "/V2/Pay/PayErrorRedirect?k=${enc(key)}&shopId=${enc(shopId)}&returnCode=${enc(returnCode)}&message=${enc(message.orEmpty())}"
        }

        private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8")
    }
}
