package app.config;

/**
 * Where the shop's web pages live: the shop id and the hosts that page URLs are built on.
 */
public interface ShopConfig {

    String getShopId();

    /** The host of the shop's web pages, without scheme. */
    String getHost();

    /** The host of the shop's home page, without scheme. */
    String getHomeHost();

    /** The shop's web domain, without scheme: the host its member pages (login info) are on. */
    String getDomain();
}
