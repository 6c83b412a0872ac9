package shipping

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torlanix.R

/**
 * The shipping profile types a cart or product can ship with; the constant names are the
 * server's ShippingProfileTypeDef values.
 */
enum class ShippingType(@DrawableRes val deliveryIconId: Int, @StringRes private val wordingRes: Int) {
    Home(0, R.string.shipping_type_home),
    SevenEleven(R.drawable.icon_delivery_711, R.string.shipping_type_seven_eleven),
    FamilyMart(R.drawable.icon_delivery_fami, R.string.shipping_type_family_mart),
    HiLife(R.drawable.icon_delivery_hilife, R.string.shipping_type_hi_life),
    LocationPickup(0, R.string.shipping_type_location_pickup),
    Oversea(R.drawable.icon_delivery_overseas, R.string.shipping_type_oversea),
    RetailStorePickup(0, R.string.shipping_type_retail_store_pickup),
    RetailStoreDelivery(R.drawable.px_retail_store_delivery_logo, R.string.shipping_type_retail_store_delivery);

    /** The name shown to the user for this shipping type. */
    fun getWording(context: Context): String = context.getString(wordingRes)

    companion object {
        /** The type whose name is [typeDef] (case ignored), or null for an unknown or missing one. */
        @JvmStatic
        fun from(typeDef: String?): ShippingType? =
            typeDef?.let { def -> values().firstOrNull { it.name.equals(def, ignoreCase = true) } }
    }
}
