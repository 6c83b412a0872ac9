package app.config;

import app.cms.AppConfig;

/**
 * The shop's web hosts as the app settings give them; used until NyApp installs its own provider.
 */
public class DefaultShopConfig implements ShopConfig {

    @Override
    public String getShopId() {
        return String.valueOf(AppConfig.getShopId());
    }

    @Override
    public String getHost() {
        return AppConfig.getWebServerHostName();
    }

    @Override
    public String getHomeHost() {
        return AppConfig.getWebServerHostName();
    }

    @Override
    public String getDomain() {
        return AppConfig.getWebServerHostName();
    }
}
