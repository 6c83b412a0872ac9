/*
 * For a tapped web-content row with a non-empty URL, passes that URL and the fragment's youtubeUrl
 * to JaldaBexFragment.setYoutubeContent while the fragment is attached.
 */
package jaldabex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import adapter.ItemClickListener;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import productitem.ProductWebItem;

public class ProductUrlClickListener implements ItemClickListener {

    public final JaldaBexFragment fragment;

    public ProductUrlClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object obj, int position) {
        // The cast fails with ClassCastException for any item that is not a ProductWebItem.
        final String url = ((ProductWebItem) obj).url;
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null && !TextUtils.isEmpty(url)) {
            JaldaBexFragment.setYoutubeContent(fragment, activity, url, this.fragment.youtubeUrl);
        }
    }

}
