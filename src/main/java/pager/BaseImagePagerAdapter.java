package pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.util2.ImageLoader;

/**
 * A pager of images: one page per URL, each shown in the image view that the subclass makes in
 * {@link #createImageView()} and loaded through the app's image loader.
 */
public abstract class BaseImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> imageUrls;

    public BaseImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /** Makes the view that one page's image is shown in. */
    public abstract ImageView createImageView();

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = createImageView();
        ImageLoader.getInstance(context).load(imageUrls.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
