/*
 * Base for handlers that decorate another BaseTagHandler by forwarding each call to the delegate.
 * Wrappers can therefore be nested, each one adjusting the style or adding spans before passing
 * the tag inward.
 */
package app.html.handler;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

import app.html.span.SpanStyle;
import app.html.tag.BaseTagHandler;
import app.popup2.HandlerConfig;
import app.popup2.SpanCallback;

public class TagHandlerWrapper extends BaseTagHandler {

    public BaseTagHandler delegate;

    public TagHandlerWrapper(BaseTagHandler delegate) {
        // The SpanStyle given to the superclass is not what getStyle reports; getStyle returns the
        // delegate's style instead.
        super(new SpanStyle());
        this.delegate = delegate;
    }

    @Override
    public void processNode(TagNode root, SpannableStringBuilder builder, SpanCallback callback) {
        if (this.delegate != null) {
            this.delegate.processNode(root, builder, callback);
        }
    }

    @Override
    public void setConfig(HandlerConfig config) {
        // The config is kept here for subclasses to read and then pushed down, so every level of a
        // nested chain shares one config.
        this.config = config;
        if (this.delegate != null) {
            this.delegate.setConfig(config);
        }
    }

    @Override
    public SpanStyle getStyle() {
        return this.delegate.getStyle();
    }

    @Override
    public void applyTag(TagNode node, SpannableStringBuilder builder, int head, int tail, SpanStyle style, SpanCallback callback) {
        if (delegate != null) {
            this.delegate.applyTag(node, builder, head, tail, style, callback);
        }
    }
}
