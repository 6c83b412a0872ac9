/*
 * Shows an HTML string from the launching intent's extras in a ProductPlusWebView, with a themed
 * toolbar and zoom in/out buttons. The FadeHandler bridge is given the scale layout and then
 * handed to the web view, linking the page to the zoom controls. The web view pauses and resumes
 * with the activity and is destroyed and cleared in onDestroy. Each onStart logs a screen event.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.dispatch.AppUtils;
import app.dispatch.BottomNavigationVisibility;
import core.IdRes2;
import core.LayoutRes;
import app.dispatch.StringRes2;
import app.dispatch.ColorRes;
import app.dispatch.DrawableIds;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.product.productplus.TorlanixWebActivity;
import com.torlanix.product.productplus.ProductPlusWebView;

import theme.ThemeManager;
import theme.ColorUtils;

import views.ViewUtils;

import cartflow.ZoomInClickListener;
import cartflow.ZoomOutClickListener;
import cartflow.FocusChangeListener;
import cartflow.CustomWebViewClient;
import cartflow.BackNavigationListener;

public class ShoppingCartProductPlusWebActivity extends RetrofitActivity {

    public TorlanixWebActivity.FadeHandler webBridge = new TorlanixWebActivity.FadeHandler();

    public ProductPlusWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.product_plus_web_activity);

        // Toolbar theming and back navigation apply only when the layout provides a toolbar. The
        // rest of the setup does not depend on it.
        Toolbar toolbar = findToolbar(IdRes2.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBarTitle2(getString(StringRes2.product_plus_web_actionbar_title));

            int toolbarBgColor = ThemeManager.getInstance().getMainColor(ColorUtils.getMainThemeKey(), ColorRes.default_main_theme_color);
            int toolbarTextColor = ThemeManager.getInstance().getSubColor(ColorUtils.getMainThemeKey(), ColorRes.default_sub_theme_color);

            toolbar.setBackgroundColor(toolbarBgColor);
            toolbar.setTitleTextColor(toolbarTextColor);
            setBackNavigation(new BackNavigationListener(this));
        }

        // A launch without extras gets an empty Bundle, so the content lookup returns null instead
        // of failing on a null bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String content = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

        // Set before setMyHandler hands the bridge to the web view, so the bridge already holds
        // the layout at that point.
        webBridge.scaleLayout = (LinearLayout) findViewById(IdRes2.id_linear_scale);
        ImageButton scale_zoom_in = (ImageButton) findViewById(IdRes2.id_imgbtn_scale_zoomin);
        ViewUtils.setTintedBackground(scale_zoom_in, DrawableIds.bg_btn_salepage_zoomin, ColorUtils.getBackgroundKey());
        scale_zoom_in.setOnClickListener(new ZoomInClickListener(this));
        ImageButton scale_zoom_out = (ImageButton) findViewById(IdRes2.id_imgbtn_scale_zoomout);
        ViewUtils.setTintedBackground(scale_zoom_out, DrawableIds.bg_btn_salepage_zoomout, ColorUtils.getBackgroundKey());
        scale_zoom_out.setOnClickListener(new ZoomOutClickListener(this));

        webView = (ProductPlusWebView) findViewById(IdRes2.id_web_content);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Zoom support with built-in controls enables pinch zoom. Hiding the on-screen controls
        // leaves the two custom buttons as the only visible zoom UI.
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setOnFocusChangeListener(new FocusChangeListener(this));
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.getSettings().setUseWideViewPort(true);
        // With a null base URL the page gets about:blank as its base, so relative URLs in the HTML
        // do not resolve against any site.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        webView.setMyHandler(webBridge);
        AppUtils.setupWebView(webView);
        BottomNavigationVisibility.INSTANCE.updateVisibility(this, true);
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroy(), and the field is cleared afterwards so the
        // destroyed view is not used again.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause and onResume pause and resume the view's extra processing together with
        // the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every onStart, so returning from the background logs the screen again.
        logEvent2(getString(StringRes2.product_plus_ga_screen_html));
    }
}
