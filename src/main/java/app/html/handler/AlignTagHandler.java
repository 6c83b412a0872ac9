/*
 * Wraps another tag handler and sets the text alignment from a tag's align attribute before
 * handing the tag on.
 */
package app.html.handler;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

import app.html.span.SpanStyle;
import app.html.tag.BaseTagHandler;
import app.popup2.SpanCallback;

public class AlignTagHandler extends TagHandlerWrapper {

    public AlignTagHandler(BaseTagHandler delegate) {
        super(delegate);
    }

    @Override
    public void applyTag(TagNode node, final SpannableStringBuilder builder, int head, int tail, SpanStyle style, SpanCallback callback) {
        final String align = node.getAttributeByName("align");
        // Values match without regard to case, so "Center" gives CENTER; a missing or other value
        // keeps the incoming style.
        if ("right".equalsIgnoreCase(align)) {
            style = style.setAlignment(SpanStyle.TextAlign.RIGHT);
        } else if ("center".equalsIgnoreCase(align)) {
            style = style.setAlignment(SpanStyle.TextAlign.CENTER);
        } else if ("left".equalsIgnoreCase(align)) {
            style = style.setAlignment(SpanStyle.TextAlign.LEFT);
        }

        // The delegate receives the adjusted style, so inner wrappers see the alignment.
        super.applyTag(node, builder, head, tail, style, callback);
    }
}
