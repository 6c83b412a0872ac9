package carterror;

/**
 * The host of a shopping cart page: told of cart and payment errors so it can close or retry. A
 * host that does not handle one of them (the cart page itself) leaves it to the page that reported
 * it.
 */
public interface OnShoppingCartErrorListener {
    /** A cart or payment request failed. */
    default void onError() {
    }

    /** The payment page reached an error url. */
    default void onErrorUrl(String url) {
    }

    /** A message for the user, or null. */
    default void onMessage(String message) {
    }

    /** The user asked to try again. */
    default void onRetry() {
    }
}
