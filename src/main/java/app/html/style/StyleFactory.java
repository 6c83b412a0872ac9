package app.html.style;

import android.graphics.Color;

import androidx.annotation.Nullable;

import app.html.span.SpanStyle;
import app.popup2.HandlerConfig;

/**
 * Turns one inline CSS declaration (key and value, lower-cased and trimmed) into a rule that
 * changes a style: color, background-color, text-align, font-weight and font-style are known.
 */
public final class StyleFactory {

    /**
     * A CSS declaration: gives the style it changes, returned as a copy.
     */
    public interface StyleRule {
        SpanStyle apply(SpanStyle style, HandlerConfig config);
    }

    private StyleFactory() {
    }

    /**
     * The rule for the declaration, or null for an unknown key or a value the key does not take.
     */
    @Nullable
    public static StyleRule createStyle(String key, String value) {
        switch (key) {
            case "color": {
                final Integer color = parseColor(value);
                return color == null ? null : (style, config) -> style.setColor(color);
            }
            case "background-color": {
                final Integer color = parseColor(value);
                return color == null ? null : (style, config) -> style.setBackgroundColor(color);
            }
            case "text-align":
                switch (value) {
                    case "left":
                        return (style, config) -> style.setAlignment(SpanStyle.TextAlign.LEFT);
                    case "center":
                        return (style, config) -> style.setAlignment(SpanStyle.TextAlign.CENTER);
                    case "right":
                        return (style, config) -> style.setAlignment(SpanStyle.TextAlign.RIGHT);
                    default:
                        return null;
                }
            case "font-weight":
                switch (value) {
                    case "bold":
                    case "bolder":
                    case "600":
                    case "700":
                    case "800":
                    case "900":
                        return (style, config) -> style.setFontWeight(SpanStyle.FontWeight.BOLD);
                    case "normal":
                    case "lighter":
                    case "100":
                    case "200":
                    case "300":
                    case "400":
                    case "500":
                        return (style, config) -> style.setFontWeight(SpanStyle.FontWeight.NORMAL);
                    default:
                        return null;
                }
            case "font-style":
                switch (value) {
                    case "italic":
                    case "oblique":
                        return (style, config) -> style.setFontStyle(SpanStyle.FontStyle.ITALIC);
                    case "normal":
                        return (style, config) -> style.setFontStyle(SpanStyle.FontStyle.NORMAL);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /**
     * A "#rgb", "#rrggbb", "#aarrggbb" or named colour; null when it is none of them.
     */
    @Nullable
    private static Integer parseColor(String value) {
        String color = value;
        // "#rgb" is "#rrggbb" with each digit doubled.
        if (color.length() == 4 && color.charAt(0) == '#') {
            color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2)
                    + color.charAt(3) + color.charAt(3);
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return null;
        }
    }
}
