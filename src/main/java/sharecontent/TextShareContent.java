package sharecontent;

/**
 * A piece of plain text to share, such as the device info of the notification screen.
 */
public class TextShareContent {
    public final String text;

    public TextShareContent(String text) {
        this.text = text;
    }
}
