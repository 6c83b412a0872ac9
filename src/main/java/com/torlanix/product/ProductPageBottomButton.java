/*
 * A FrameLayout that inflates the product bottom-button layout into itself and forwards share and
 * hidden-sale-page flags to a ProductBottomButton when one is held.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.dispatch.LayoutRes;

import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

public class ProductPageBottomButton extends FrameLayout {

    @Nullable
    public ProductBottomButton productBottomButton;
    @Nullable
    public ShoppingCartAddShoppingCartBtn addShoppingCartButton;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_product_bottom_button, this, true);
    }

    /**
     * Both setters do nothing while productBottomButton is null, so a flag set before the field is
     * assigned is not remembered.
     */
    public void setIsShared(boolean isShare) {
        if (productBottomButton != null) {
            productBottomButton.setIsShare(isShare);
        }
    }

    public void setIsHiddenSalePage(boolean isHidden) {
        if (productBottomButton != null) {
            productBottomButton.setIsHiddenSalePage(isHidden);
        }
    }
}
