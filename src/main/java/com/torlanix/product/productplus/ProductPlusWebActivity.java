/*
 * Sets the toolbar title and logs a screen event on start, while leaving the three pinch callbacks
 * empty, so pinch gestures only drive the zoom button fading inside the web view.
 */
package com.torlanix.product.productplus;

import android.view.ScaleGestureDetector;

import dispatch.StringRes;

public class ProductPlusWebActivity extends TorlanixWebActivity  {
    
    @Override
    public void setupActionBarTitle() {
        setActionBarTitle2(getString(StringRes.product_plus_web_actionbar_title));
    }

    @Override
    public void onStart() {
        super.onStart();
        logEvent2(getString(StringRes.product_plus_ga_screen_html));
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        
    }
    
    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {

    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

}
