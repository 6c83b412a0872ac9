package app.cms

/**
 * One outside app from the shop's settings ([AppConfig.getPaymentApp]): its package, the link
 * pattern that opens it, its scheme link and the lowest version the shop supports.
 */
class PaymentApp(
    private val appPackage: String,
    private val linkPattern: String,
    private val schemeUrl: String,
    private val minVersionCode: Int
) {
    /** The app's package name. */
    @get:JvmName("packageNameValue")
    val packageName: String
        get() = appPackage

    /** The start of the links that open the app. */
    val urlPattern: String
        get() = linkPattern

    fun getPackageName(): String = appPackage

    fun getAppPackage(): String = appPackage

    fun url(): String = linkPattern

    fun getSchemeUrl(): String = schemeUrl

    fun getMinVersionCode(): Int = minVersionCode
}
