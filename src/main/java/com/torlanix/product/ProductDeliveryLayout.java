/*
 * A LinearLayout that inflates product_delivery_layout into itself on construction and keeps the
 * context and the inner product_delivery_layout view in public fields for callers to fill.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import dispatch.IdRes;
import app.dispatch.LayoutRes;

public class ProductDeliveryLayout extends LinearLayout {

    public Context context;
    public LinearLayout deliveryLayout;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.product_delivery_layout, this);
        deliveryLayout = (LinearLayout) this.findViewById(IdRes.product_delivery_layout);
    }
}
