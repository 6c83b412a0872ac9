package com.torlanix.module.shoppingcart.payment

/**
 * The payments that the pay-ready page completes in the app rather than on the web; the page
 * names them by these names.
 */
enum class CheckoutPaymentType {
    GooglePay,
    EasyWallet,
    AliPayHKEftPay,
    WechatPayHKEftPay,
}
