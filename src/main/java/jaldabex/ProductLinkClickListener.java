/*
 * Opens the YouTube video of a tapped video row, but only when the fragment is attached, a video
 * id can be extracted and adult censoring is off.
 */
package jaldabex;

import androidx.fragment.app.FragmentActivity;

import adapter.ItemClickListener;

import app.common.AdultCensorSettings;
import app.common.YoutubeUrl;
import app.nav.AppNavigator;
import app.util2.StringUtils;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import productitem.YoutubeItem;

public class ProductLinkClickListener implements ItemClickListener {

    public final JaldaBexFragment fragment;

    public ProductLinkClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object obj, int position) {
        YoutubeItem youtubeItem = (YoutubeItem) obj;
        // Holds the extracted video id, not the full URL; a blank result stops the navigation.
        final String youtubeUrl = new YoutubeUrl(youtubeItem.url).getVideoId();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && !StringUtils.isNullOrBlank(youtubeUrl) && !AdultCensorSettings.instance.shouldCensor()) {
            AppNavigator.startFanPageYouTube(activity, youtubeUrl);
        }
    }
}
