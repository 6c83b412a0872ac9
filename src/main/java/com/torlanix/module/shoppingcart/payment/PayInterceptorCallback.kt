package com.torlanix.module.shoppingcart.payment

import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.util.H5PayResultModel

/**
 * The end of an Alipay payment that took over a pay page url: the shop's page goes on at the url
 * Alipay returns, or at [defaultUrl] when it returns none.
 */
class PayInterceptorCallback(private val defaultUrl: String, private val handler: EftPayHandler) : H5PayCallback {

    override fun onPayResult(result: H5PayResultModel?) {
        val returnUrl = result?.returnUrl
        handler.openReturnUrl(if (returnUrl.isNullOrEmpty()) defaultUrl else returnUrl)
    }
}
