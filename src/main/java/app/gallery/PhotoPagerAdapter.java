/*
 * Shows one photo per page from a list of picture URLs. When the pager asks for a page,
 * instantiateItem builds a full-size ImageView, adds it to the container, starts loading that
 * page's URL into it, and returns the view itself as the page's key. That is why isViewFromObject
 * compares by identity, and why destroyItem removes that same object from the container.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of full-screen photos, one picture URL a page; a tap on a photo goes to the click listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> picUrls;
    private final View.OnClickListener clickListener;

    public PhotoPagerAdapter(Context context, List<String> picUrls, View.OnClickListener clickListener) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 and the pager shows no pages
        // instead of failing.
        this.picUrls = picUrls == null ? new ArrayList<>() : picUrls;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return picUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(clickListener);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance(context).load(picUrls.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
