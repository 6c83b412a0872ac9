/*
 * Wrapper handler that applies a tag's inline style attribute. It parses the declarations and
 * folds each recognised rule into the span style that is passed on to the delegate. When styles
 * are disabled in config or the tag has no style attribute, the incoming style goes through
 * untouched.
 */
package app.html.handler;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

import app.html.span.SpanStyle;
import app.html.style.StyleFactory;
import app.html.tag.BaseTagHandler;
import app.popup2.SpanCallback;

public class StyleTagHandler extends TagHandlerWrapper {

    public StyleTagHandler(BaseTagHandler delegate) {
        super(delegate);
    }

    @Override
    public void applyTag(TagNode node, final SpannableStringBuilder builder, int head, int tail, SpanStyle style, SpanCallback callback) {
        final String cssInline = node.getAttributeByName("style");
        if (!config.styleEnabled || cssInline == null) {
            super.applyTag(node, builder, head, tail, style, callback);
            return;
        }

        SpanStyle _style = style;
        // For "color: Red; font-size: 12px" this gives two pairs; each is later split into a key
        // and a value, both lowercased and trimmed, such as color and red.
        final String[] pairs = cssInline.split(";");
        for (String pair : pairs) {
            // Blank pieces, such as the one left by a trailing semicolon, are skipped rather than
            // treated as malformed.
            if (pair.trim().isEmpty()) {
                continue;
            }
            // Only the first colon separates key from value, so a value may itself contain colons.
            final String[] kv = pair.split(":", 2);
            if (kv.length != 2) {
                // a malformed declaration discards every style parsed so far
                _style = style;
                break;
            }
            final String key = kv[0].toLowerCase().trim();
            final String value = kv[1].toLowerCase().trim();
            final StyleFactory.StyleRule cssStyle = StyleFactory.createStyle(key, value);
            // A null rule is skipped, and each applied rule builds on the style produced by the
            // rules before it.
            if (cssStyle != null) {
                _style = cssStyle.apply(_style, config);
            }
        }

        super.applyTag(node, builder, head, tail, _style, callback);
    }
}
