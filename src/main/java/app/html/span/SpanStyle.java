/*
 * Holds the formatting that an HTML tag gives its text, as five nullable values read by the span
 * code. A null value means the tag sets nothing for it, so BorderSpan falls back to the paint
 * colour when getColor is null. Each setter builds its copy through the private copy constructor.
 * One base style can therefore feed a chain of set calls, for example
 * base.setColor(c).setFontWeight(BOLD), while base keeps all its own values.
 */
package app.html.span;

import androidx.annotation.Nullable;

/**
 * The style an HTML tag gives its text: alignment, colours and font weight and slant. A style is
 * never changed in place: each setter returns a copy with that one value changed; null (or
 * NORMAL) leaves the text as it is.
 */
public class SpanStyle {

    public enum TextAlign { LEFT, CENTER, RIGHT }

    public enum FontWeight { NORMAL, BOLD }

    public enum FontStyle { NORMAL, ITALIC }

    @Nullable
    private TextAlign alignment;

    /**
     * An Integer rather than an int, so that null (no colour set) stays distinct from a colour
     * whose value is 0.
     */
    @Nullable
    private Integer color;

    @Nullable
    private Integer backgroundColor;

    @Nullable
    private FontWeight fontWeight;

    @Nullable
    private FontStyle fontStyle;

    public SpanStyle() {
    }

    /**
     * Copies every field. A field added to the class must be copied here too, or every setter
     * would drop its value from the copy it returns.
     */
    private SpanStyle(SpanStyle other) {
        this.alignment = other.alignment;
        this.color = other.color;
        this.backgroundColor = other.backgroundColor;
        this.fontWeight = other.fontWeight;
        this.fontStyle = other.fontStyle;
    }

    @Nullable
    public TextAlign getAlignment() {
        return alignment;
    }

    public SpanStyle setAlignment(@Nullable TextAlign alignment) {
        SpanStyle copy = new SpanStyle(this);
        copy.alignment = alignment;
        return copy;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }

    public SpanStyle setColor(@Nullable Integer color) {
        SpanStyle copy = new SpanStyle(this);
        copy.color = color;
        return copy;
    }

    @Nullable
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public SpanStyle setBackgroundColor(@Nullable Integer backgroundColor) {
        SpanStyle copy = new SpanStyle(this);
        copy.backgroundColor = backgroundColor;
        return copy;
    }

    @Nullable
    public FontWeight getFontWeight() {
        return fontWeight;
    }

    public SpanStyle setFontWeight(@Nullable FontWeight fontWeight) {
        SpanStyle copy = new SpanStyle(this);
        copy.fontWeight = fontWeight;
        return copy;
    }

    @Nullable
    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public SpanStyle setFontStyle(@Nullable FontStyle fontStyle) {
        SpanStyle copy = new SpanStyle(this);
        copy.fontStyle = fontStyle;
        return copy;
    }
}
