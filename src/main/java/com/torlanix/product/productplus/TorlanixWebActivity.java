/*
 * Base screen that shows HTML passed in the launching intent inside a ProductPlusWebView, with
 * themed toolbar and zoom buttons. onCreate themes the toolbar, wires the zoom buttons, sets up
 * the web view and loads the HTML, then hands the shared FadeHandler to the web view so
 * interaction fades the zoom button row in and out. Resume reapplies the adult censor setting by
 * swapping the web view for a blur image. Subclasses supply the title through setupActionBarTitle
 * and receive the pinch callbacks.
 */
package com.torlanix.product.productplus;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.dispatch.AppUtils;
import app.dispatch.ColorRes;
import app.dispatch.DrawableIds;
import dispatch.IdRes;
import app.dispatch.LayoutRes;

import app.common.AdultCensorSettings;

import com.torlanix.activity.RetrofitActivity;

import web.FocusChangeListener;
import web.PlusWebViewClient;
import web.ZoomInClickListener;
import web.ZoomOutClickListener;

import theme.ColorUtils;
import theme.ThemeManager;

import views.ViewUtils;

public abstract class TorlanixWebActivity extends RetrofitActivity implements
        ProductPlusWebView.ScaleListener {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public ProductPlusWebView webView;
   
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, which the animators need.
     */
    public FadeHandler handler = new FadeHandler();
    
    public ImageView blurView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.product_plus_web_activity);
        
        Toolbar toolbar = findToolbar(IdRes.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Called only when the toolbar exists, after it becomes the support action bar, so the
            // subclass title lands on it.
            setupActionBarTitle();

            int mainColor = ThemeManager.getInstance().getMainThemeColor(ColorUtils.getThemeColor(), ColorRes.default_main_theme_color);
            int subColor = ThemeManager.getInstance().getSubThemeColor(ColorUtils.getThemeColor(), ColorRes.default_sub_theme_color);
            toolbar.setBackgroundColor(mainColor);
            toolbar.setTitleTextColor(subColor);
        }

        // The intent must carry extras, or getExtras() returns null and this line throws.
        String content_html = this.getIntent().getExtras().getString("com.torlanix.product.productplus.webviewContent");

       
        // Must be assigned before the first message is handled, since FadeHandler calls setAlpha
        // on it; the message sent by setMyHandler below runs only after onCreate returns.
        handler.scaleLayout = (LinearLayout) findViewById(IdRes.id_linear_scale);

        final ImageButton zoomIn = (ImageButton) findViewById(IdRes.id_imgbtn_scale_zoomin);
		ViewUtils.setTintedBackground(zoomIn, DrawableIds.bg_btn_salepage_zoomin, ColorUtils.getButtonColor());
        zoomIn.setOnClickListener(new ZoomInClickListener(this));
        
        final ImageButton zoomOut = (ImageButton) findViewById(IdRes.id_imgbtn_scale_zoomout);
		ViewUtils.setTintedBackground(zoomOut, DrawableIds.bg_btn_salepage_zoomout, ColorUtils.getButtonColor());
        zoomOut.setOnClickListener(new ZoomOutClickListener(this));
        
        blurView = (ImageView) findViewById(IdRes.product_plus_web_activity_blur_iv);

        webView = (ProductPlusWebView) findViewById(IdRes.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setOnFocusChangeListener(new FocusChangeListener(this));
        webView.setWebViewClient(new PlusWebViewClient(this));
        webView.getSettings().setUseWideViewPort(true);
        // A null base URL makes the page's origin "about:blank", and the HTML is loaded as inline
        // data.
        webView.loadDataWithBaseURL(null, content_html, "text/html", "UTF-8", null);

        // Attached after loading so the first fade cycle starts with the page, and this activity
        // becomes the receiver of pinch callbacks.
        webView.setMyHandler(handler);
        webView.setOnGestureListener(this);
        
        AppUtils.setupWebView(webView);
    }
    
    
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
    
    public abstract void setupActionBarTitle();

    @Override
	public void onPause() {
        super.onPause();
        // Pauses the web view together with the activity.
        webView.onPause();
	}
    
	@Override
    public void onResume() {
        super.onResume();

        // Checked again on every resume, so a change to the setting takes effect when the user
        // returns.
        if (AdultCensorSettings.instance.shouldCensor()) {
            blurView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    	webView.onResume();
    }

    /**
     * Animates the zoom button row's alpha on request: message 0 schedules a fade out and 1 fades
     * in, and any other code is ignored. Only one animator runs at a time, since each message
     * cancels the one before.
     */
    public static class FadeHandler extends Handler {

        public LinearLayout scaleLayout;
        /**
         * The current animator, replaced on every handled message.
         */
        public ObjectAnimator fadeAnimator;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                // Message 0 fades the zoom buttons out from alpha 1 to 0 after a 3000 ms delay
                // over 300 ms; cancelling the previous animator first keeps only one fade pending.
                // The animator sets alpha 1 only once its delay ends, so the buttons are shown at
                // full alpha here, for the whole delay, even when a fade-in was just cancelled.
                scaleLayout.setAlpha(1);
                fadeAnimator = ObjectAnimator.ofFloat(scaleLayout, "alpha", 1, 0);
                fadeAnimator.addListener(new FadeOutListener(this));
                fadeAnimator.setStartDelay(3000);
                fadeAnimator.setDuration(300);
                fadeAnimator.start();
                break;
            case 1:
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                // The fade in always starts from hidden, with no delay, and takes 300 ms. After a
                // scroll the 0 that follows cancels it almost at once and sets alpha 1, so the
                // buttons appear at once. During a pinch each new 1 restarts it from 0.
                scaleLayout.setAlpha(0);
                fadeAnimator = ObjectAnimator.ofFloat(scaleLayout, "alpha", 0, 1);
                fadeAnimator.addListener(new FadeInListener(this));
                fadeAnimator.setDuration(300);
                fadeAnimator.start();
                break;
            default:
                break;
            }
        }
    }
   
}
