/*
 * Sends the trade order and turns the outcome into a pay finish URL for GooglePay, which the
 * fragment's observer loads in the web view. Other payment types send the order but publish
 * nothing.
 */
package payready

import app.api3.ApiResultCode
import app.cms.AppConfig
import app.log.Logger
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType

suspend fun sendTradeOrderBlock(
    shouldPost: Boolean,
    viewModel: PayReadyViewModel,
    body: String,
    payment: CheckoutPaymentType?,
    key: String,
    errorPayment: CheckoutPaymentType?,
    errorKey: String
) {
    try {
        val result = viewModel.repo.sendTradeOrder(body)
        when (payment) {
            CheckoutPaymentType.GooglePay -> {
                // On API0001 the caller's key is kept; on any other code the server's data is used
                // as the key when present. For example, a failing code with null data still falls
                // back to key.
                val k = if (ApiResultCode.API0001.toString() == result.returnCode) {
                    key
                } else {
                    result.data ?: key
                }
                val payFinishUrl = PayReadyViewModel.Companion.buildPayFinishUrl(
                    viewModel,
                    k,
                    AppConfig.getShopId().toString(),
                    result.returnCode.toString(),
                    result.message
                )
                // The value is set directly because viewModelScope runs this on the main thread;
                // the catch path uses postValue instead.
                viewModel.payFinishUrlSource.value = payFinishUrl
            }

            else -> {}
        }
    } catch (t: Throwable) {
        // shouldPost controls only the logging. The error URL is built with an empty return code
        // and message, so both go out as empty parameters.
        if (shouldPost) Logger.logException(t)
        when (errorPayment) {
            CheckoutPaymentType.GooglePay -> {
                val payFinishUrl = PayReadyViewModel.Companion.buildPayFinishUrl(
                    viewModel,
                    errorKey,
                    AppConfig.getShopId().toString(), "", ""
                )
                viewModel.payFinishUrlSource.postValue(payFinishUrl)
            }

            else -> { }
        }
    }
}
