package app.api3;

import app.config.ShopConfig;

/**
 * To append url string such as 'host/my/path'
 */
public final class UrlAppender {

    /**
     * eg: 'host/path'
     * @param path eg: '/path'
     */
    public static void appendUrl(ShopConfig shopConfig, StringBuilder uriBuilder,
                                 String path) {
        // Mutates the caller's builder in place, so later appends continue after the path.
        uriBuilder.append(shopConfig.getHost())
                .append(path);
    }

}
