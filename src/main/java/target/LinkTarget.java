package target;

/**
 * A link in a text that the user tapped, handed to the screen that opens it.
 */
public interface LinkTarget {
}
