package callback;

import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;

/**
 * Told the shop's pay and shipping type display settings once they have been fetched.
 */
public interface ShippingSuccessCallback {

    void onShippingLoaded(ShopPayShippingData data);
}
