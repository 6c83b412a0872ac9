/*
 * Zoom button handler that, when the fragment's htmlContent is non-null, passes it with the
 * fragment's youtubeUrl to JaldaBexFragment.setYoutubeContent and logs a zoom event.
 */
package jaldabex;

import android.app.Activity;
import android.view.View;

import app.dispatch.StringRes2;
import app.rx.AnalyticsTracker;

import com.torlanix.product.secondscreen.JaldaBexFragment;

public class ZoomClickListener implements View.OnClickListener {

    public final JaldaBexFragment fragment;
    /**
     * Captured at construction rather than looked up on click.
     */
    public final Activity activity;

    public ZoomClickListener(JaldaBexFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.htmlContent != null
                && this.activity != null) {
            JaldaBexFragment.setYoutubeContent(this.fragment, this.activity, this.fragment.htmlContent, this.fragment.youtubeUrl);
            // Logged only after the content call, and only when that call was made.
            AnalyticsTracker.getInstance().trackEvent(
                    this.fragment.getContext().getString(StringRes2.ga_category_product_page),
                    this.fragment.getContext().getString(StringRes2.ga_action_product_page_click_zoom));
        }
    }
}
