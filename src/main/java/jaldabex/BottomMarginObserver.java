/*
 * Observes a visibility flag and, when it is true, lifts the fragment's zoom button to 68dp above
 * the bottom; false leaves the margin unchanged.
 */
package jaldabex;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import ui.DensityUtils;

public class BottomMarginObserver implements Observer {

    public final JaldaBexFragment fragment;

    public BottomMarginObserver(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object visible) {
        // The value is cast to Boolean, so the observed data must carry Boolean values.
        if ((Boolean) visible) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.zoomButton.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx(68f, fragment.getResources().getDisplayMetrics());
        }
    }
}
