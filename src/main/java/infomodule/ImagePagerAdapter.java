/*
 * Image pager adapter that supplies plain image views filling their parent, scaled to fit and
 * centered without cropping.
 */
package infomodule;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import pager.BaseImagePagerAdapter;

public class ImagePagerAdapter extends BaseImagePagerAdapter {

    public ImagePagerAdapter(final Context context, final List<String> imageUrls) {
        super(context, imageUrls);
    }

    @Override
    public ImageView createImageView() {
        final ImageView info = new ImageView(context);
        // FIT_CENTER keeps the whole image visible, shrinking it to fit and centering it within
        // the view.
        info.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        info.setLayoutParams(lp);
        return info;
    }
}
