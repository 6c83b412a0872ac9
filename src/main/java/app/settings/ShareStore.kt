package app.settings

import android.content.Context
import android.content.SharedPreferences

/** The shopping cart's stored choices: the preview type picked and whether the preview page is on. */
class ShareStore private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.shareprefs.shoppingcart", Context.MODE_PRIVATE)

    /** The preview type (cart kind) picked last, or null. */
    fun getPreviewType(): String? = prefs.getString(KEY_PREVIEW_TYPE, null)

    fun setPreviewType(previewType: String?) {
        prefs.edit().putString(KEY_PREVIEW_TYPE, previewType).apply()
        listener?.invoke()
    }

    /** Told when the preview type changes, while a cart screen listens. */
    var listener: (() -> Unit)? = null

    /** Whether the cart opens on the preview page; set from the shop's settings at start. */
    fun isCartPreviewEnabled(): Boolean = prefs.getBoolean(KEY_CART_PREVIEW_ENABLED, false)

    /** The same as [isCartPreviewEnabled], read as a property. */
    @get:JvmName("cartPreviewEnabled")
    val isCartPreviewEnabled: Boolean
        get() = isCartPreviewEnabled()

    fun setCartPreviewEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_CART_PREVIEW_ENABLED, enabled).apply()
    }

    /**
     * The shipping type picked in the cart's shipping popup and not yet confirmed; null clears it
     * (the popup was left without confirming).
     */
    fun setPendingShipping(shippingType: String?) {
        if (shippingType == null) {
            prefs.edit().remove(KEY_PENDING_SHIPPING).apply()
        } else {
            prefs.edit().putString(KEY_PENDING_SHIPPING, shippingType).apply()
        }
    }

    /** Whether the member closed the cart's buy-extra (PrilaVik) section. */
    fun isPrilaVikClosed(): Boolean = prefs.getBoolean(KEY_PRILAVIK_CLOSED, false)

    companion object {
        private const val KEY_PENDING_SHIPPING = "com.torlanix.shareprefs.shoppingcart.pending.shipping"
        private const val KEY_PRILAVIK_CLOSED = "com.torlanix.shareprefs.shoppingcart.prilavik.closed"
        private const val KEY_PREVIEW_TYPE = "com.torlanix.shareprefs.shoppingcart.preview.type"
        private const val KEY_CART_PREVIEW_ENABLED = "com.torlanix.shareprefs.shoppingcart.preview.enabled"

        @Volatile
        private var instance: ShareStore? = null

        fun getInstance(context: Context): ShareStore =
            instance ?: synchronized(this) {
                instance ?: ShareStore(context).also { instance = it }
            }
    }
}
