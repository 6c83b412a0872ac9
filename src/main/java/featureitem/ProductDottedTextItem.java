package featureitem;

/**
 * One feature of the product, shown as a bulleted line.
 */
public class ProductDottedTextItem {

    public final String text;

    public ProductDottedTextItem(String text) {
        this.text = text;
    }
}
