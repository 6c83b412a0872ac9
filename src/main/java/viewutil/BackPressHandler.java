package viewutil;

/**
 * A screen part that can take the back press before its activity does.
 */
public interface BackPressHandler {

    /** Handles the back press; true when it was used up here. */
    boolean handleBackPress();
}
