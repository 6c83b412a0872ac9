/*
 * Web activity that shows the shop-information title and overrides the three scale-gesture
 * callbacks with empty bodies, so pinch gestures cause no action here.
 */
package com.torlanix.web;

import android.view.ScaleGestureDetector;

import appcore.StringResources;

import com.torlanix.product.productplus.TorlanixWebActivity;

public class ShopInformationWebActivity extends TorlanixWebActivity {

    @Override
    public void setupActionBarTitle() {
        setActionBarTitleRes(StringResources.shop_information);
    }

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) { }

    @Override
    public void onScale(ScaleGestureDetector detector) { }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) { }
}
