/*
 * Supplies the pages of an image ViewPager for a product's pictures, with one page per entry in
 * images. updateImages replaces the list and notifies the pager. Because getItemPosition always
 * answers POSITION_NONE, every page is rebuilt after that. Each newly inflated page loads its
 * picture from a URL built from the entry's PicUrl. Tapping a page opens a large picture screen
 * over all pictures, starting at the tapped one, through the activity of the fragment held by the
 * listener.
 */
package com.torlanix.product.firstscreen;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import resources.Ids;
import resources.Layouts;

import com.torlanix.data.model.salepage.SalePageImage;

import java.util.ArrayList;
import java.util.List;

import picture.PictureNavigator;
import app.util2.ImageLoader;

/**
 * 商品頁自義圖片顯示的 adapter
 */
public class GalleryPagerAdapter extends PagerAdapter {

    /**
     * Backing list for getCount and instantiateItem; updateImages changes its contents in place
     * and does not replace the list object.
     */
    public ArrayList<SalePageImage> images = new ArrayList<>();
    public GalleryClickListener listener;

    public interface PagerItemListener extends GalleryClickListener {
    }

    public interface GalleryClickListener {
    }

    /**
     * Told about the product pictures the gallery shows.
     */
    public interface ImageListener {
    }

    /**
     * The listener decides whether taps open the large picture screen; see the click handler in
     * instantiateItem.
     */
    public GalleryPagerAdapter(GalleryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows {@code newImages} instead of the pictures shown before.
     */
    public void updateImages(List<SalePageImage> newImages) {
        // A null argument leaves the gallery empty, so getCount then returns 0 and the pager shows
        // no pages.
        images.clear();
        if (newImages != null) {
            images.addAll(newImages);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView;

        final int pageIndex = position;

        Object tag = container.getTag();

        // With no tag on the container, a fresh page is inflated, wired, filled and added at child
        // index 0; otherwise the tagged view is returned as the page as it is.
        if (tag == null) {
            itemView = LayoutInflater.from(container.getContext()).inflate(Layouts.product_salepage_gallery_picture, container, false);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps need a listener, and it must be a ProductGalleryListener because its
                    // fragment is read to find the activity; with a null listener the tap is
                    // ignored.
                    if (listener == null) {
                        return;
                    }

                    // URLs for every picture are built, not just this page's, so the large picture
                    // screen can page through all of them starting at pageIndex.
                    ArrayList<String> largeImgs = new ArrayList<>();
                    for (int i = 0, count = images.size(); i < count; i++) {
                        largeImgs.add("https:" + images.get(i).PicUrl + ".png");
                    }
                    // open the large picture screen from the hosting fragment
                    FragmentActivity activity = ((ProductGalleryListener) listener).fragment.getActivity();
                    // getActivity returns null once the fragment is detached, and the tap is then
                    // dropped.
                    if (activity != null) {
                        PictureNavigator.openLargePicture(activity, largeImgs, pageIndex, null, 1);
                    }
                }
            });

            // Set image data to view
            ImageView picture = (ImageView) itemView.findViewById(Ids.gallery_item_image);
            ImageLoader.with(container.getContext()).load("https:" + images.get(position).PicUrl + ".png", picture);
            container.addView(itemView, 0);
        } else {
            itemView = (View) tag;
        }

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are the View objects themselves, so an object matches only the exact view it was
        // returned as.
        if (obj instanceof View) {
            return view.equals(obj);
        }
        return false;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged,
        // which updateImages relies on to show new pictures.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
