/*
 * A section header view that inflates a shop-header layout into itself, keeps its title and
 * must-buy tag views, and lets callers set the title text and a background resource.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.IdRes2;
import app.dispatch.LayoutRes;

public class PromotionSectionHeaderView extends RelativeLayout {

    public View rootView;
    public TextView titleView;
    /**
     * Found at construction but never changed in this class; callers reach it through the public
     * field.
     */
    public View mustBuyTagView;

    public PromotionSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.shopheader_layout, this, true);
        titleView = (TextView)rootView.findViewById(IdRes2.shopheader_title);
        mustBuyTagView = rootView.findViewById(IdRes2.shopheader_mustbuy_tag);
    }

    /**
     * An overload taking a resource id, not View.setBackground(Drawable); it applies the resource
     * to rootView, which is this view since the layout is attached to it.
     */
    public void setBackground(int resourceId) {
        rootView.setBackgroundResource(resourceId);
    }

    public void setTitle(String topText) {
        titleView.setText(topText);
    }
}
