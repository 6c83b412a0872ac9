/*
 * Maps payment type strings to enum constants. Each constant keeps the exact string it matches,
 * and several differ from the constant name (ICashPay is "icashPay", PayMe is "EWallet_PayMe"), so
 * lookups must compare against value, not name.
 */
package com.torlanix.data.model.shoppingcart.v4

enum class StatisticsTypeDef(val value: String) {

    StorePay("StorePay"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    CreditCardOnce_Stripe("CreditCardOnce_Stripe"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    EasyWallet("EasyWallet"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    FreeOfCharge("FreeOfCharge"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    GooglePay("GooglePay"),
    PoyaPay("PoyaPay"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    CreditCardOnce_Razer("CreditCardOnce_Razer");

    companion object {
        /**
         * Scans the constants and compares value exactly and case-sensitively. A null or unknown
         * string returns null, so "icashPay" gives ICashPay but "ICashPay" gives null.
         */
        fun from(orderType: String?): StatisticsTypeDef? {
            return values().firstOrNull { it.value == orderType }
        }
    }
}
