package app.html.tag;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.htmlcleaner.TagNode;

import app.html.span.SpanStyle;
import app.popup2.HandlerConfig;
import app.popup2.SpanCallback;

/**
 * Handles one kind of HTML tag: [processNode] runs when the tag opens, [applyTag] when its text
 * (head..tail of the builder) is read, and by default gives that text the spans of the style.
 */
public abstract class BaseTagHandler {

    protected HandlerConfig config;

    private final SpanStyle style;

    public BaseTagHandler(SpanStyle style) {
        this.style = style;
    }

    public void setConfig(HandlerConfig config) {
        this.config = config;
    }

    /**
     * The style this tag gives its text before any attribute changes it.
     */
    public SpanStyle getStyle() {
        return style;
    }

    /**
     * Runs when the tag opens, before its children; nothing to do for a plain styled tag.
     */
    public void processNode(TagNode root, SpannableStringBuilder builder, SpanCallback callback) {
    }

    public void applyTag(TagNode node, SpannableStringBuilder builder, int head, int tail, SpanStyle style, SpanCallback callback) {
        if (head >= tail) {
            return;
        }
        if (style.getColor() != null) {
            callback.addSpan(new ForegroundColorSpan(style.getColor()), head, tail);
        }
        if (style.getBackgroundColor() != null) {
            callback.addSpan(new BackgroundColorSpan(style.getBackgroundColor()), head, tail);
        }
        final boolean bold = style.getFontWeight() == SpanStyle.FontWeight.BOLD;
        final boolean italic = style.getFontStyle() == SpanStyle.FontStyle.ITALIC;
        if (bold || italic) {
            final int typeface = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : Typeface.ITALIC;
            callback.addSpan(new StyleSpan(typeface), head, tail);
        }
        if (style.getAlignment() != null) {
            final Layout.Alignment alignment;
            switch (style.getAlignment()) {
                case CENTER:
                    alignment = Layout.Alignment.ALIGN_CENTER;
                    break;
                case RIGHT:
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
                default:
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                    break;
            }
            callback.addSpan(new AlignmentSpan.Standard(alignment), head, tail);
        }
    }
}
