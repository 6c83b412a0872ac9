package payment

/**
 * The outside apps the shop's pages hand over to: payment apps (Line Pay, JKOPay, PX Pay …) and
 * messaging apps. AppConfig.getPaymentApp gives each one's package and link settings.
 */
enum class PaymentServiceType {
    Line,
    FBMessenger,
    GooglePay,
    JKOPay,
    ICashPay,
    EasyWallet,
    PXPay,
    PayMe,
    PoyaPay,
    WeChatPayHK
}
