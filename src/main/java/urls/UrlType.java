package urls;

/** What a link on the shop's web site points at, with the site's path for it. */
public enum UrlType {
    /** A sale page; the sale page id follows the path. */
    SalePage("/SalePage/Index/");

    public final String path;

    UrlType(String path) {
        this.path = path;
    }
}
