package payment

/**
 * The pay types a sale page can offer, each with the string the server uses for it in a sale
 * page's pay profile list (compare against value, not the constant name).
 */
enum class PayType(val value: String) {
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    HiLife("HiLife"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    EasyWallet("EasyWallet"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    PayMe("EWallet_PayMe"),
    PoyaPay("PoyaPay"),
    Aftee("Aftee"),
    CustomOfflinePayment("CustomOfflinePayment");
}
