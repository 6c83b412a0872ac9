/*
 * Dialog click listener that comes in two shared forms chosen by type: 0 for the custom page and
 * any other value for the coupon store web view.
 */
package app.cms.data;

import android.content.DialogInterface;

import com.torlanix.cms.CustomPageFragment;
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment;

// The click only reads a static field of the fragment class; nothing else happens.
public final class FragmentClickListener implements DialogInterface.OnClickListener {
    public static final FragmentClickListener CUSTOM_PAGE = new FragmentClickListener(0);
    public static final FragmentClickListener COUPON_STORE = new FragmentClickListener(1);
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int type;

    public FragmentClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        switch (type) {
            case 0:
                int defaultPageType = CustomPageFragment.defaultPageType;
                break;
            default:
                int webViewType = CouponSelectStoreWebViewFragment.webViewType;
                break;
        }
    }
}
