package com.torlanix.data.model.promotion;

import java.io.Serializable;

/**
 * A note line of a promotion's detail, with the colour it is drawn in.
 */
public class PromotionDetailNote implements Serializable {
    private String Text;
    private String Color;

    public String getText() {
        return Text;
    }

    public String getColor() {
        return Color;
    }
}
