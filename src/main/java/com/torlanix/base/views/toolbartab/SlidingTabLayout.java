/*
 * Shows a ViewPager's pages as a row of equal-width tabs inside a horizontal scroll view and keeps
 * that row in step with the pager. setViewPager first builds one tab per adapter page, then
 * registers an InternalPageChangeListener. On every swipe or selection, that listener updates
 * TabStrip's selected position and offset, scrolls the row, and passes the event on to the
 * listener given to setOnPageChangeListener. TabStrip redraws its underline from that position and
 * offset, so the underline slides between neighbouring tabs mid-swipe. dotLayoutId and
 * tabContentDescriptions are read only while tabs are built, so they have to be set before
 * setViewPager.
 */
package com.torlanix.base.views.toolbartab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable strip of tabs, one per page of a ViewPager (titled by the adapter's page titles),
 * with an underline under the selected tab; tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Layout inflated into every tab for its unread dot; 0 for none. Set before setViewPager. */
    public int dotLayoutId;
    /** Id of the badge TextView inside the dot layout. */
    public int badgeTextViewId;
    /** Content description of each tab, by position. */
    public final SparseArray<String> tabContentDescriptions = new SparseArray<>();

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the view's full width when the tabs together are
        // narrower, so the weighted tabs share that width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Listener that also hears the attached pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Attaches the pager and builds one tab per page. */
    public void setViewPager(ViewPager pager) {
        // Old tabs are dropped first, so calling this again, or with null, leaves no tabs from an
        // earlier pager.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new InternalPageChangeListener());
            populateTabStrip();
        }
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter yet gets no tabs; setViewPager has to be called again once it
        // has one.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTabView(adapter.getPageTitle(i));
            String description = tabContentDescriptions.get(i);
            if (description != null) {
                tab.setContentDescription(description);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the underline under the pager's current page rather than the first tab.
        tabStrip.setSelected(viewPager.getCurrentItem(), 0f);
    }

    private View createTabView(CharSequence title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        int padding = dp(12);
        tab.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.addView(titleView);
        // The dot layout is attached inside the tab after the title, so in the horizontal tab it
        // sits to the title's right.
        if (dotLayoutId != 0) {
            LayoutInflater.from(getContext()).inflate(dotLayoutId, tab, true);
        }
        return tab;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so that the tab's left edge, advanced by the swiped fraction of its width,
            // lines up with the view's left edge. A tab at 200 px that is 120 px wide, with an
            // offset of 0.5, scrolls to 260.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
        }
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left of the swipe and positionOffset the fraction moved
            // toward the next page, so the underline and the scroll follow the finger; the outside
            // listener hears the event after the tabs have moved.
            tabStrip.setSelected(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A settled selection resets the offset to 0, so the underline sits fully under the
            // chosen tab.
            tabStrip.setSelected(position, 0f);
            scrollToTab(position, 0f);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs; draws the underline under the selected one. */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this is cleared, and the underline would never be
            // drawn.
            setWillNotDraw(false);
            TypedValue value = new TypedValue();
            // The underline takes the theme's accent colour; resolveRefs true follows references
            // down to the colour held in data.
            context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
            indicatorPaint.setColor(value.data);
        }

        void setSelected(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                // Only the tab at position is marked selected; invalidate then redraws the
                // underline.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Mid-swipe, the underline's edges blend linearly toward the next tab. With the
            // selected tab at 0 to 100, the next at 100 to 220 and an offset of 0.25, left becomes
            // 25 and right becomes 130.
            if (selectionOffset > 0f && next != null) {
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // The underline is a 3 dp bar along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - dp(3), right, getHeight(), indicatorPaint);
        }
    }
}
