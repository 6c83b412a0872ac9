package app.page;

/**
 * A sort order of a product list: the value sent to the server and the label shown to the user.
 */
public interface SortModeResult {
    String getOrderType();

    String getOrderTypeString();
}
