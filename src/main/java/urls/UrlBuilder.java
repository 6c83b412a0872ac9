package urls;

import app.cms.AppConfig;

/** Builds the https link on the shop's web site for a {@link UrlType} and an item id. */
public class UrlBuilder {

    /** eg: 'https://host/SalePage/Index/123' */
    public String create(UrlType type, String id) {
        return "https://" + AppConfig.getHost() + type.path + id;
    }
}
