/*
 * Interface for analytics calls covering screens, items, purchases, events and actions, with log
 * as a default built on trackEvent.
 */
package app.repo;

public interface TrackingSink {

    void trackScreen(String screenName);

    void trackItem(String itemId, String itemName, Double itemPrice, String sku, String skuId, String skuName);

    void trackPurchase(String affiliation, String revenue, Double tax, String shipping,
        String currency);

    void trackEvent(String category, String action, String label);

    void trackAction(String category, String action);

    /** Logs a plain message as a "log" event. */
    default void log(String message) {
        // The label is null here, so trackEvent implementations must accept a null label.
        trackEvent("log", message, null);
    }

}
