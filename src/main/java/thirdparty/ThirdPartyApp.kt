package thirdparty

/** An outside app the shop's pages can hand the member to, by its package name. */
enum class ThirdPartyApp(val packageName: String) {
    WhatsApp("com.whatsapp"),
}
