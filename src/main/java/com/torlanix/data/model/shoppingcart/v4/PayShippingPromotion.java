package com.torlanix.data.model.shoppingcart.v4;

/**
 * A promotion shown on a pay or shipping option: a coloured tag and a title, coloured the same way.
 */
public class PayShippingPromotion {
    private Tag Tag;
    private Tag Title;

    /**
     * The tag label: text, text colour and background colour.
     */
    public static class Tag {
        private String Text;
        private String Color;
        private String BackgroundColor;

        public String getText() {
            return Text;
        }

        public String getColor() {
            return Color;
        }

        public String getBackgroundColor() {
            return BackgroundColor;
        }
    }

    public Tag getTag() {
        return Tag;
    }

    public Tag getTitle() {
        return Title;
    }
}
