package event;

/**
 * Callback for analytics events and start and stop notices.
 */
public interface EventCallback {

    void onEvent(String category, int actionRes, String labelMsg, String screeName, boolean hasValue, boolean isCityEvent, boolean addToUserProfile);

    void onStart();

    void onStop();
}
