package featureitem;

/**
 * A section title on the product page, such as the features header.
 */
public class ProductSimpleHeaderItem {

    public final String title;

    public ProductSimpleHeaderItem(String title) {
        this.title = title;
    }
}
