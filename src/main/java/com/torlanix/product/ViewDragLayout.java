/*
 * Stacks two full-height pages vertically, the first and second child, and lets the user drag
 * between them with a ViewDragHelper. Dragging either page moves the other by the same amount, and
 * on release the dragged page either settles back or slides a full page height, after which
 * setCurrentPageIndex updates the product page's toolbar and both screens. Touch interception is
 * withheld while a scrollable view inside the visible page can still scroll, so the drag only
 * starts at its edge. onLayout places the pages from currentPageIndex, which is also saved and
 * restored with the view state.
 */
package com.torlanix.product;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.rx.AnalyticsTracker;
import app.dispatch.ActionDispatcher;
import dispatch.IdRes;
import dispatch.StringRes;
import dispatch.StyleableRes;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.secondscreen.JaldaBexFragment;

import detail.PleasePullUpItem;
import theme.UserLevel;

public class ViewDragLayout extends ViewGroup {

    /**
     * Must be an ActionDispatcher whose target is a ProductPageActivity, because
     * setCurrentPageIndex casts it that way.
     */
    public ScreenSelectedListener screenSelectedListener;

    public ViewDragHelper dragHelper;
    /**
     * Ids of the scrollable views inside the top and bottom pages, read from layout attributes; -1
     * when the attribute is missing.
     */
    public int topViewId = -1;
    public View topView;
    public View topScrollableView;
    public View bottomView;
    public View bottomScrollableView;
    public int bottomViewId = -1;
    /**
     * Measured height of the top page, refreshed on each layout and used as the slide distance
     * between pages.
     */
    public int topViewHeight;
    public int currentPageIndex = 0;

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // 限制位移回傳值
            if (child == topView && (top > 0)) {
                top = 0;
            } else if (child == bottomView && (top < 0)) {
                top = 0;
            }
            return top;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (changedView == topView) {
                // Moving the other page by the same dy keeps the two pages joined edge to edge
                // during the drag.
                bottomView.offsetTopAndBottom(dy);
            } else if (changedView == bottomView) {
                topView.offsetTopAndBottom(dy);
            }
            ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Unless a threshold below is met the target stays 0, so the released page slides back
            // to its resting place.
            int top = 0;

            if (releasedChild == topView) {
                //設定釋放時的位置
                if (yvel > 100 || Math.abs(releasedChild.getTop()) > 100) {
                    top = -topViewHeight;
                    setCurrentPageIndex(1);
                    AnalyticsTracker.getInstance().trackEvent(
                            getContext().getString(StringRes.ga_category_product_page),
                            getContext().getString(StringRes.ga_action_product_page_page_change),
                            getContext().getString(StringRes.ga_label_product_page_page_change_first_to_second)
                    );
                }
            } else if (releasedChild == bottomView) {
                // Same rule for the bottom page using its signed top: released at 250 it slides
                // down to topViewHeight and page 0 is selected.
                if (yvel > 100 || (releasedChild.getTop()) > 100) {
                    top = topViewHeight;
                    setCurrentPageIndex(0);
                    AnalyticsTracker.getInstance().trackEvent(
                            getContext().getString(StringRes.ga_category_product_page),
                            getContext().getString(StringRes.ga_action_product_page_page_change),
                            getContext().getString(StringRes.ga_label_product_page_page_change_second_to_first)
                    );
                }
            }
            // smoothSlideViewTo only starts the settle; computeScroll keeps it moving frame by
            // frame while it returns true.
            if (dragHelper.smoothSlideViewTo(releasedChild, 0, top))
                ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // 放回原範圍的時間
            return child.getHeight();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }
    }

    public ViewDragLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initDragHelper(attrs, 0);
        initDragHelper(attrs, 0);
    }

    public final void initDragHelper(AttributeSet attrs, int defStyle) {

        //建立ViewDragHelper
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.ProductDragLayout, defStyle, 0);
        topViewId = typedArray.getResourceId(StyleableRes.ProductDragLayout_ndl_topViewID, -1);
        bottomViewId = typedArray.getResourceId(StyleableRes.ProductDragLayout_ndl_bottomViewID, -1);
        typedArray.recycle();
    }

    public final void setCurrentPageIndex(int pageIndex) {
        this.currentPageIndex = pageIndex;
        if (this.screenSelectedListener != null) {
            // Updates the product page's toolbar and both screens for the selected page
            ProductPageActivity activity = (ProductPageActivity) ((ActionDispatcher) this.screenSelectedListener).target;
            // Values other than 0 and 1 are only stored in currentPageIndex.
            if (pageIndex != 0) {
                if (pageIndex == 1) {
                    // On the second page the toolbar is fully opaque, and its elevation is set to
                    // level zero only when the page has HTML content.
                    if (activity.hasHtmlContent()) {
                        UserLevel.elevate(activity.toolbar, UserLevel.LevelZero);
                    }
                    activity.toolbarController.updateAlpha(1.0F);
                    ProductFirstScreenFragment firstScreen = activity.firstScreenFragment;
                    if (firstScreen != null) {
                        // The first screen's adapter must hold a PleasePullUpItem, since the found
                        // index goes straight into getItem. The item's flag covers later binds,
                        // and the view lookup changes the row already on screen;
                        // findViewByPosition returns null when that row is not laid out.
                        int pullUpIndex = firstScreen.adapter.indexOfItemClass(PleasePullUpItem.class);
                        ((PleasePullUpItem) firstScreen.adapter.getItem(pullUpIndex)).visible = false;
                        View pullUpView = firstScreen.recyclerView.getLayoutManager().findViewByPosition(pullUpIndex);
                        if (pullUpView != null) {
                            pullUpView.findViewById(IdRes.viewholder_product_please_pull_up_textview).setVisibility(View.INVISIBLE);
                        }
                    }
                    JaldaBexFragment secondScreen = activity.secondScreenFragment;
                    if (secondScreen != null) {
                        secondScreen.tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Back on the first page, toolbar elevation and alpha follow the first screen's
                // view-pager scroll ratio instead of being fixed.
                float toolbarProgress = activity.firstScreenFragment.getViewPagerScrollRatio();
                activity.updateToolbarElevation(toolbarProgress);
                activity.toolbarController.updateAlpha(toolbarProgress);
                ProductFirstScreenFragment firstScreen = activity.firstScreenFragment;
                if (firstScreen != null) {
                    int pullUpIndex = firstScreen.adapter.indexOfItemClass(PleasePullUpItem.class);
                    ((PleasePullUpItem) firstScreen.adapter.getItem(pullUpIndex)).visible = true;
                    View pullUpView = firstScreen.recyclerView.getLayoutManager().findViewByPosition(pullUpIndex);
                    if (pullUpView != null) {
                        pullUpView.findViewById(IdRes.viewholder_product_please_pull_up_textview).setVisibility(View.VISIBLE);
                    }
                }
                JaldaBexFragment secondScreen = activity.secondScreenFragment;
                if (secondScreen != null) {
                    secondScreen.tabLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        // Drives the settle started by smoothSlideViewTo; each frame asks for another until the
        // helper reports it is done.
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    public int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first two children in XML order become the top and bottom pages.
        topView = this.getChildAt(0);
        bottomView = this.getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Top page at rest means the first page is shown: the drag may take over only once its
        // scrollable view cannot scroll further down. Scrollable views are looked up once and
        // cached.
        if (topView.getTop() >= 0) {
            if (null != topView && topScrollableView == null) {
                topScrollableView = topView.findViewById(this.topViewId);
            }
            if (topScrollableView == null || ViewCompat.canScrollVertically(topScrollableView, 1)) {
                // Asks this layout and its ancestors not to intercept, leaving the gesture to the
                // scrolling child; this also applies when no scrollable view is found.
                requestDisallowInterceptTouchEvent(true);
            } else {
                requestDisallowInterceptTouchEvent(false);
            }
        } else {
            // Second page shown: the drag back up may take over only once the bottom page's
            // scrollable view is scrolled to its top.
            if (null != bottomView && bottomScrollableView == null) {
                bottomScrollableView = bottomView.findViewById(bottomViewId);
            }
            if (bottomScrollableView == null || ViewCompat.canScrollVertically(bottomScrollableView, -1)) {
                requestDisallowInterceptTouchEvent(true);
            } else {
                requestDisallowInterceptTouchEvent(false);
            }
        }
        // Top view is partly scrolled out: do not intercept
        if (this.topView.getTop() < 0 && this.topView.getBottom() > 0) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returning true keeps the rest of the gesture coming here; exceptions from the helper are
        // printed and swallowed.
        return true;
    }

    //指定ViewDragLayout排版方式為自動排版，因為排版行為要依據ViewDragHelper拖拉行為
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;

        // Pages are placed from currentPageIndex, not from drag offsets; e.g. with a 1920 px
        // height, page 1 puts the top page at -1920..0 and the bottom page at 0..topViewHeight.
        if (currentPageIndex == 0) {
            topView.layout(l, 0, r, height);
            topViewHeight = topView.getMeasuredHeight();
            bottomView.layout(l, topViewHeight, r, topViewHeight * 2);
        } else if (currentPageIndex == 1) {
            topView.layout(l, -height, r, 0);
            topViewHeight = topView.getMeasuredHeight();
            bottomView.layout(l, 0, r, topViewHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this layout's own specs, and the layout takes the full size
        // the specs allow.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        //自己設定自適應大小
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, 0),
                resolveSizeAndState(maxHeight, heightMeasureSpec, 0));
    }

    public interface ScreenSelectedListener {
    }

    public void setOnScreenSelectedListener(ScreenSelectedListener listener) {
        this.screenSelectedListener = listener;
    }

    //saveState

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState);
        // Only the page index is saved; drag position and the cached scrollable views are not.
        savedState.pageIndex = this.currentPageIndex;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        //此處要做整理restore
        this.currentPageIndex = savedState.pageIndex;
        // Re-layout places both pages for the restored index.
        this.requestLayout();
    }

    public static class SavedState extends View.BaseSavedState {
        public int pageIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the super state and read back in the same order by the Parcel
            // constructor.
            out.writeInt(this.pageIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            this.pageIndex = in.readInt();
        }
    }


}
