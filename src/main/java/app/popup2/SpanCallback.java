package app.popup2;

/**
 * Receives the spans that tag handlers make while an HTML text is read; each covers start..end
 * of the text built so far.
 */
public interface SpanCallback {

    void addSpan(Object span, int start, int end);
}
