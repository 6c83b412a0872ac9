/*
 * Inflates the cart's mask layout and keeps references to its product image, its sold-out and
 * customization overlays and their texts, so callers can set them directly.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cart.CartIdRes;
import cart.CartLayoutRes;

public class MaskImageViewV2 extends RelativeLayout {
    public RelativeLayout customizationLayout;
    public TextView customizationText;
    public ImageView itemImage;
    public View maskView;
    public RelativeLayout soldOutLayout;
    public TextView soldOutText;

    public MaskImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // parent; maskView holds that root, and each of the five children below is looked up in
        // it.
        View inflate = LayoutInflater.from(getContext()).inflate(CartLayoutRes.shoppingcart_maskview, null);
        this.maskView = inflate;
        this.itemImage = (ImageView) inflate.findViewById(CartIdRes.item_image);
        this.soldOutLayout = (RelativeLayout) this.maskView.findViewById(CartIdRes.sold_out_layout);
        this.customizationLayout = (RelativeLayout) this.maskView.findViewById(CartIdRes.customization_layout);
        this.soldOutText = (TextView) this.maskView.findViewById(CartIdRes.item_sold_out_text);
        this.customizationText = (TextView) this.maskView.findViewById(CartIdRes.item_customization_text);
    }
}
