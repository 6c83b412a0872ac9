/*
 * Shows the photos of one post in a swipeable pager with a "current/total" counter. onCreate reads
 * a token and an id from the launching intent. It then fetches the photo JSON through the Facebook
 * service, builds the adapter from the image URLs and hides the spinner. Until that response
 * arrives, adapter is null, so the page listener depends on page selections happening only after
 * setAdapter. Any click routed to this activity closes the screen.
 */
package com.torlanix.fanpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.base.facebook.FacebookApiService;
import com.torlanix.base.facebook.model.FBPhotoData;
import com.torlanix.base.facebook.model.FBPhotos;
import com.torlanix.base.facebook.model.FBSubPhoto;

import app.api3.ApiUrls;
import app.service.ServiceHolder;
import app.rx.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.api.ApiObserver;

import facebook.FacebookLoginManagerHolder;

import app.gallery.PhotoPagerAdapter;

public class FanPageLargePicActivity extends RetrofitActivity implements
        View.OnClickListener {

    public ViewPager pager;
    public TextView pageText;
    public PhotoPagerAdapter adapter;
    public String token;
    public ProgressBar loadingProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.product_salepage_large_picture_viewpager);

        Intent i = this.getIntent();
        // The token is kept on the instance; the id is used only as the photo request key.
        this.token = i.getStringExtra("token");
        String pid = i.getStringExtra("id");

        this.pageText = (TextView) findViewById(IdRes2.PageText);
        this.loadingProgressBar = (ProgressBar) findViewById(IdRes2.notify_list_progressbar);
        // The spinner stays visible until onNext hides it once the pager has been filled.
        this.loadingProgressBar.setVisibility(View.VISIBLE);

        this.pager = (ViewPager) findViewById(IdRes2.product_salepage_large_picture_pager);
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // position is zero-based; formatPageIndex turns it into the one-based counter, and
                // the adapter is then told to refresh.
                pageText.setText(formatPageIndex(FanPageLargePicActivity.this, position, adapter.getCount()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        FacebookLoginManagerHolder holder = FacebookLoginManagerHolder.getInstance();
        // This throws NullPointerException when no client is set, which ends onCreate before the
        // request is subscribed.
        Objects.requireNonNull(holder.getClient());
        // The request gets its schedulers from RxUtils, is buffered as a Flowable and is
        // registered through addDisposable.
        addDisposable((Disposable) RxUtils.applySchedulers(
                ((FacebookApiService) ServiceHolder.instance.getService()).getFBPhotos(pid, this.token))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The response is a raw JSON string that may be parsed twice, once per
                        // model shape.
                        String pic = (String) o;
                        ArrayList<String> picUrlList = new ArrayList<>();

                        FBPhotos photosResponse = ApiUrls.gson.fromJson(pic, FBPhotos.class);
                        // This assumes data has at least one entry. With no sub-attachment, the
                        // JSON is re-read as FBSubPhoto and one image is taken from its first
                        // item; otherwise each sub-attachment photo's source URL is added in
                        // order.
                        if (photosResponse.getData().get(0).getSubAttachment() == null) {
                            FBSubPhoto subPhoto = ApiUrls.gson.fromJson(pic, FBSubPhoto.class);
                            picUrlList.add(subPhoto.getData().get(0).getMedia().getImage().getSrc());
                        } else {
                            List<FBPhotoData> photoDatas = photosResponse.getData().get(0).getSubAttachment().getData();
                            for (int i = 0; i < photosResponse.getData().get(0).getSubAttachment().getData().size(); i++) {
                                picUrlList.add(photoDatas.get(i).getMedia().getImage().getSrc());
                            }
                        }
                        FanPageLargePicActivity.this.adapter = new PhotoPagerAdapter(FanPageLargePicActivity.this, picUrlList, FanPageLargePicActivity.this);
                        // The counter is reset to "1/N" for the first page. For example, three
                        // URLs give "1/3".
                        FanPageLargePicActivity.this.pageText.setText(FanPageLargePicActivity.formatPageIndex(FanPageLargePicActivity.this, 0, FanPageLargePicActivity.this.adapter.getCount()));
                        FanPageLargePicActivity.this.pager.setAdapter(FanPageLargePicActivity.this.adapter);
                        FanPageLargePicActivity.this.loadingProgressBar.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Builds the counter text from a zero-based index: index 0 with total 5 gives "1/5". The
     * activity argument is only null-checked.
     */
    public static String formatPageIndex(FanPageLargePicActivity activity, int index, int total) {
        Objects.requireNonNull(activity);
        return (index + 1) + "/" + total;
    }

    @Override
    public void onDestroy() {
        ViewGroup pager = this.pager;
        // The pager is null if onCreate never reached findViewById; otherwise its child views are
        // cleared before super.onDestroy.
        if (pager != null) {
            pager.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every click is treated as a back press.
        this.onBackPressed();
    }
}
