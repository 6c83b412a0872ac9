package app.api3;

import app.config.ShopConfig;

/**
 * To append url string such as 'https://host/path'
 */
public final class UrlBuilder {

    /**
     * eg: 'https://host/path'
     * @param path eg: '/path'
     */
    public static String buildUrl(ShopConfig shopConfig, StringBuilder uriBuilder, String path) {
        // Host is appended with no separator, so path must start with "/" for a well-formed URL.
        String url = uriBuilder
                .append(shopConfig.getHost())
                .append(path)
                .toString();
        return url;
    }

}
