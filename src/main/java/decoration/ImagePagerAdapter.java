/*
 * Image pager adapter whose createImageView hook builds fixed-size image views from the width and
 * height given at construction.
 */
package decoration;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import cartevent.FixedSizeImageView;

import pager.BaseImagePagerAdapter;

public class ImagePagerAdapter extends BaseImagePagerAdapter {
    public int width;
    public int height;

    public ImagePagerAdapter(Context context, List<String> imageUrls, int width, int height) {
        super(context, imageUrls);
        this.width = width;
        this.height = height;
    }

    @Override
    public ImageView createImageView() {
        // Width and height are read from the public fields at creation time, so changing them
        // affects only views created afterwards.
        ImageView imageView = new FixedSizeImageView(context, width, height);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        imageView.setLayoutParams(lp);
        return imageView;
    }
}
