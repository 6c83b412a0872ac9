package app.html.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a border around the lines of start..end of a text, in the given colour (the style's text
 * colour when the colour is 0).
 */
public class BorderSpan implements LineBackgroundSpan {

    private static final float STROKE_WIDTH = 1f;

    private final SpanStyle style;
    private final int start;
    private final int end;
    private final int borderColor;

    public BorderSpan(SpanStyle style, int start, int end, int borderColor) {
        this.style = style;
        this.start = start;
        this.end = end;
        this.borderColor = borderColor;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int lineStart, int lineEnd, int lineNumber) {
        final int color;
        if (borderColor != 0) {
            color = borderColor;
        } else if (style.getColor() != null) {
            color = style.getColor();
        } else {
            color = paint.getColor();
        }

        final Paint.Style oldStyle = paint.getStyle();
        final int oldColor = paint.getColor();
        final float oldWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(STROKE_WIDTH);

        // The sides on every line of the span; the top on its first line, the bottom on its last.
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(right, top, right, bottom, paint);
        if (lineStart <= start) {
            canvas.drawLine(left, top, right, top, paint);
        }
        if (lineEnd >= end) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }

        paint.setStyle(oldStyle);
        paint.setColor(oldColor);
        paint.setStrokeWidth(oldWidth);
    }
}
