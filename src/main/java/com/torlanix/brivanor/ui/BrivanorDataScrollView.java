package com.torlanix.brivanor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.torlanix.membercard.PromoteViewPagerAdapter;

/**
 * The scroll view of the member data form; its {@link LinkClickHandler} listens to the form's terms
 * links, which open their pages from this view's context.
 */
public class BrivanorDataScrollView extends ScrollView {

    public BrivanorDataScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public class LinkClickHandler implements PromoteViewPagerAdapter.OnLinkClickListener {

        public BrivanorDataScrollView getDataScrollView() {
            return BrivanorDataScrollView.this;
        }
    }
}
