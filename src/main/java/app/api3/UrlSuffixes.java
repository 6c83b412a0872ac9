package app.api3;

import app.config.ShopConfig;

/**
 * To append suffix to url string such as `shopId` and so on.
 */
public final class UrlSuffixes {

    /**
     * eg: '...shopId=123'
     */
    public static String appendShopId(ShopConfig shopConfig, StringBuilder uriBuilder) {
        // Appends only the shop id; the caller's builder must already end with "shopId=" or a
        // similar key.
        return uriBuilder
                .append(shopConfig.getShopId())
                .toString();
    }

}
