/*
 * Hosts a product WebView and a blur image, and shows exactly one of them depending on the
 * adult-censor setting. The constructor configures the WebView once. Bind only toggles visibility
 * and does not load any content, so callers must call loadHtml separately to fill the page. Every
 * touch on the WebView goes to a GestureDetector, which turns a confirmed single tap into a click
 * on the item view. This lets the whole row react like an ordinary list item.
 */
package app.productreview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.common.AdultCensorSettings;
import app.dispatch.AppUtils;
import core.IdRes2;

import com.torlanix.product.productplus.viewholders.ProductWebView;

import productitem.ProductWebItem;
import recycler.BaseViewHolder;

import java.lang.ref.WeakReference;

public class ProductWebViewHolder extends BaseViewHolder {

    public ProductWebView webView;
    public ImageView blurImage;
    public GestureDetector gestureDetector;

    public ProductWebViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1f);

        this.webView = (ProductWebView) itemView.findViewById(IdRes2.viewholder_product_webview);
        this.blurImage = (ImageView) itemView.findViewById(IdRes2.viewholder_product_blur_iv);
        // The listener keeps only a weak reference to the item view, so it does not keep that view
        // alive.
        this.gestureDetector = new GestureDetector(itemView.getContext(), new WebTapGestureListener(itemView));

        // Returning true consumes every touch, so the WebView never handles touches itself. Only
        // the gesture detector sees them.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // Cached content is used whenever it exists, even if it has expired, and the network is
        // used only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The empty override ignores focus requests coming from the page's scripts.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onRequestFocus(WebView view) {
            }
        });
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        AppUtils.setupWebView(this.webView);
    }

    @Override
    public void bind(Object item, int position) {
        ProductWebItem productWebItem = (ProductWebItem) item;

        // While censoring is on, the blur image takes the web view's place. GONE also removes the
        // web view from layout, so no space is left for it.
        if (AdultCensorSettings.instance.shouldCensor()) {
            blurImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the product's HTML description in the web view.
     */
    public void loadHtml(String html) {
        // A null base URL means relative links in the HTML have no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Static nested class, so it holds no implicit reference to the holder.
     */
    public static class WebTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public WeakReference<View> viewRef;

        public WebTapGestureListener(View itemView) {
            viewRef = new WeakReference<>(itemView);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only a confirmed single tap, meaning one that is not part of a double tap, becomes a
            // click, and only if the item view still exists. The tap is always reported as
            // handled.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().performClick();
            }
            return true;
        }
    }
}
