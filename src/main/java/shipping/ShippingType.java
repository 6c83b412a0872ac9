package shipping;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torlanix.R;

/**
 * The shipping profile types a cart or product can ship with; the constant names are the
 * server's ShippingProfileTypeDef values.
 */
public enum ShippingType {
    Home(0, R.string.shipping_type_home),
    SevenEleven(R.drawable.icon_delivery_711, R.string.shipping_type_seven_eleven),
    FamilyMart(R.drawable.icon_delivery_fami, R.string.shipping_type_family_mart),
    HiLife(R.drawable.icon_delivery_hilife, R.string.shipping_type_hi_life),
    LocationPickup(0, R.string.shipping_type_location_pickup),
    Oversea(R.drawable.icon_delivery_overseas, R.string.shipping_type_oversea),
    RetailStorePickup(0, R.string.shipping_type_retail_store_pickup),
    RetailStoreDelivery(R.drawable.px_retail_store_delivery_logo, R.string.shipping_type_retail_store_delivery);

    @DrawableRes
    private final int deliveryIconId;

    @StringRes
    private final int wordingRes;

    ShippingType(@DrawableRes int deliveryIconId, @StringRes int wordingRes) {
        this.deliveryIconId = deliveryIconId;
        this.wordingRes = wordingRes;
    }

    @DrawableRes
    public int getDeliveryIconId() {
        return deliveryIconId;
    }

    /** The icon the cart's shipping list shows for this type, or null when it has none. */
    public Integer getShoppingCartIconId() {
        return deliveryIconId == 0 ? null : deliveryIconId;
    }

    /** The name shown to the user for this shipping type. */
    public String getWording(Context context) {
        return context.getString(wordingRes);
    }

    /** The type whose name is {@code typeDef} (case ignored), or null for an unknown or missing one. */
    public static ShippingType from(String typeDef) {
        if (typeDef == null) {
            return null;
        }
        for (ShippingType type : values()) {
            if (type.name().equalsIgnoreCase(typeDef)) {
                return type;
            }
        }
        return null;
    }
}
