/*
 * Wrapper handler that adds a border span over a tag's text range when the tag carries a border
 * attribute.
 */
package app.html.handler;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

import app.html.span.BorderSpan;
import app.html.span.SpanStyle;
import app.html.tag.BaseTagHandler;
import app.popup2.SpanCallback;

public class BorderTagHandler extends TagHandlerWrapper {

    public BorderTagHandler(BaseTagHandler delegate) {
        super(delegate);
    }

    @Override
    public void applyTag(TagNode node, final SpannableStringBuilder builder, int head, int tail, SpanStyle style, SpanCallback callback) {
        final String border = node.getAttributeByName("border");
        // Only the attribute's presence is checked, not its value; the colour comes from config,
        // so setConfig must have been called before this runs.
        if (border != null) {
            callback.addSpan(new BorderSpan(style, head, tail, config.borderColor), head, tail);
        }

        super.applyTag(node, builder, head, tail, style, callback);
    }
}
