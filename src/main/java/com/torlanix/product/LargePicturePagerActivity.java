/*
 * Shows a full-screen, swipeable gallery of image URLs taken from the launching intent, with an
 * "n/total" page counter, and can add a panel with a product name, color and size and two
 * struck-through prices. The opening page comes from saved state when the activity is recreated,
 * otherwise from an index extra. The current page index is handed back to the caller as the
 * activity result under RESULT_EXTRA_PAGE_INDEX when the user presses back or when the pager
 * adapter reports a click to this activity.
 */
package com.torlanix.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dispatch.IdRes;
import app.dispatch.LayoutRes;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.gallery.PhotoPagerAdapter;
import price.FormattedPrice;
import price.PriceFormatHelper;
import truba.touchgallery.NineyiGalleryViewPager;

/**
 * 商品大圖pageractivity
 */

public class LargePicturePagerActivity
        extends Activity
        implements View.OnClickListener {

    /**
     * Set in onCreate and read by onSaveInstanceState, onBackPressed and onClick to get the
     * current page.
     */
    public NineyiGalleryViewPager galleryPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.large_picture_pager);
        this.galleryPager = (NineyiGalleryViewPager) this.findViewById(IdRes.large_picture_pager);
        final TextView pageText = (TextView) this.findViewById(IdRes.page_text);
        final ArrayList<String> imageUrls = this.getIntent()
                .getStringArrayListExtra("com.torlanix.product.extra.imageUrls");
        // Without the URL extra no adapter or page listener is installed, and the counter keeps
        // its layout text.
        if (imageUrls != null) {
            final int pageCount = imageUrls.size();
            if (pageCount > 0) {
                // The counter starts on the first page, e.g. "1/5" for five URLs; an empty list
                // leaves it untouched.
                pageText.setText("1/" + pageCount);
            }
            // This activity is passed as the adapter's click listener, so clicks the adapter
            // reports end in onClick below.
            this.galleryPager.setAdapter(new PhotoPagerAdapter(this, imageUrls, this));
            this.galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageSelected(final int position) {
                    // Positions are zero-based, so position 2 of 5 shows "3/5".
                    pageText.setText((position + 1) + "/" + pageCount);
                }

                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                }

                public void onPageScrollStateChanged(final int state) {
                }
            });

            // 從商品頁傳遞進來顯示當前位置.
            if (savedInstanceState != null) {
                // Saved state wins over the intent extra, so a recreated activity reopens on the
                // page last shown rather than the one it was launched with.
                this.galleryPager.setCurrentItem(savedInstanceState.getInt(KEY_SAVED_STATE_SELECTED_PAGE_INDEX));
            } else {
                final int index = this.getIntent().getIntExtra("com.torlanix.product.extra.imageIndex", -1);
                // The extra defaults to -1 when absent; index 0 is also skipped because the pager
                // already starts on its first page.
                if (index > 0) {
                    this.galleryPager.setCurrentItem(index);
                }
            }
        }

        // The description panel stays hidden unless this Parcelable extra is present.
        final PictureDescription pictureDescription = this.getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");
        if (pictureDescription != null) {
            final View stubPictureDescription = this.findViewById(IdRes.stub_picture_description);
            stubPictureDescription.setVisibility(View.VISIBLE);
            ((TextView) stubPictureDescription.findViewById(IdRes.name_result)).setText(pictureDescription.productName);
            ((TextView) stubPictureDescription.findViewById(IdRes.colorsize_result)).setText(pictureDescription.colorSize);
            final TextView priceOriginTextView = ((TextView) stubPictureDescription.findViewById(IdRes.price_origin_result));
            // OR-ing keeps the existing paint flags and only adds strike-through.
            priceOriginTextView.setPaintFlags(priceOriginTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            final FormattedPrice originPriceFormattedPrice = PriceFormatHelper.formatPrice(pictureDescription.originalPrice);
            originPriceFormattedPrice.strikeThrough = true;
            priceOriginTextView.setText(originPriceFormattedPrice.toString());
            final TextView priceDiscountTextView = ((TextView) stubPictureDescription.findViewById(IdRes.price_discount_result));
            final FormattedPrice discountPriceFormattedPrice = PriceFormatHelper.formatPrice(pictureDescription.discountPrice);
            discountPriceFormattedPrice.strikeThrough = true;
            priceDiscountTextView.setText(discountPriceFormattedPrice.toString());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Read back in onCreate when savedInstanceState is not null.
        outState.putInt(KEY_SAVED_STATE_SELECTED_PAGE_INDEX, this.galleryPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    /**
     * Product details for the description panel, passed between screens as a Parcelable; both
     * prices start at BigDecimal.ZERO rather than null.
     */
    public static final class PictureDescription implements Parcelable {

        public String colorSize;
        public String productName;
        public BigDecimal originalPrice = BigDecimal.ZERO;
        public BigDecimal discountPrice = BigDecimal.ZERO;

        public PictureDescription() {
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Fields are written in this order and the Parcel constructor reads them in the same
            // order; changing one side alone misreads every later field.
            dest.writeString(this.colorSize);
            dest.writeString(this.productName);
            // writeValue stores each BigDecimal as a Serializable value, which readValue restores
            // and the constructor casts back.
            dest.writeValue(this.originalPrice);
            dest.writeValue(this.discountPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private PictureDescription(final Parcel in) {
            this.colorSize = in.readString();
            this.productName = in.readString();
            this.originalPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            this.discountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        }

        public static final Parcelable.Creator<PictureDescription> CREATOR = new Parcelable.Creator<PictureDescription>() {
            public PictureDescription createFromParcel(final Parcel source) {
                return new PictureDescription(source);
            }

            public PictureDescription[] newArray(final int size) {
                return new PictureDescription[size];
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        final  Intent intent = new Intent();
        // The result is set before the super call so the caller receives the page the user ended
        // on.
        intent.putExtra(RESULT_EXTRA_PAGE_INDEX, this.galleryPager.getCurrentItem());
        this.setResult(RESULT_OK, intent);
        if (!this.isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        final  Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_PAGE_INDEX, this.galleryPager.getCurrentItem());
        this.setResult(RESULT_OK, intent);
        if (!this.isFinishing()) {
            // Calls the superclass back handling directly, skipping the override above, after
            // setting the same result itself.
            super.onBackPressed();
        }
    }

    private static final String KEY_SAVED_STATE_SELECTED_PAGE_INDEX = "savedStateSelectedPageIndex";
    public static final String RESULT_EXTRA_PAGE_INDEX = "resultExtraPageIndex";
}
