/*
 * Shows a YouTube row as a thumbnail with a play icon. Each bind derives the thumbnail URL from
 * the item's video URL through YoutubeUrl and loads it with ImageLoader. It then sets the play
 * icon's visibility from the adult-censor setting.
 */
package app.productreview;

import android.view.View;
import android.widget.ImageView;

import app.common.AdultCensorSettings;
import core.IdRes2;
import app.common.YoutubeUrl;
import app.util2.ImageLoader;
import app.util2.StringUtils;

import productitem.YoutubeItem;
import recycler.BaseViewHolder;

public class YoutubeViewHolder extends BaseViewHolder {

    public ImageView thumbnail, playIcon;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(IdRes2.viewholder_product_youtube_thumbnail_imageview);
        playIcon = (ImageView) itemView.findViewById(IdRes2.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public void bind(Object item, int position) {
        YoutubeItem youtubeItem = (YoutubeItem) item;

        YoutubeUrl youtubeUrl = new YoutubeUrl(youtubeItem.url);
        String thumbnailReference = youtubeUrl.getThumbnailUrl();
        // A null or blank thumbnail reference skips image loading, so the thumbnail view keeps
        // whatever it showed before.
        if (!StringUtils.isNullOrBlank(thumbnailReference)) {
            ImageLoader.with(itemView.getContext()).load(thumbnailReference, thumbnail);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // With censoring on, the play icon is hidden, but the thumbnail above is still loaded.
        if (AdultCensorSettings.instance.shouldCensor()) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
        }

    }
}
