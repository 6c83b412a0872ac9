package notice;

/**
 * The leading text of a notice message, the part that {@link NoticeSpanner} styles.
 */
public class NoticeText {
    public final String text;

    public NoticeText(String text) {
        this.text = text;
    }
}
