package com.torlanix.module.shoppingcart.payment

import android.content.Context

/**
 * Builds the in-app step of a payment that needs one before the pay request is sent; only Google
 * Pay has such a step, so every other type gives null.
 */
object ExternalPaymentFactory {

    @JvmStatic
    fun newExternalPayment(context: Context, payProcessData: String, type: CheckoutPaymentType): Any? =
        when (type) {
            CheckoutPaymentType.GooglePay -> GooglePayPreparation(context)
            else -> null
        }
}
