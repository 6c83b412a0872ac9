/*
 * Flow layout that places children left to right with childMargin pixels after each one. It starts
 * a new row when the next child would pass the width. onMeasure measures the children and, for
 * wrap_content dimensions, adds up the width and row heights. onLayout then places children from
 * their measured sizes, row by row, using the same margin between rows.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ui.DensityUtils;

/**
 * 由左至右排列子 View，超出寬度時換到下一行
 */
public class StackLayout extends ViewGroup {

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StackLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new StackLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Gap in pixels after each child and between rows, 10 dp by default. setChildMargin only
     * assigns it and does not itself request a new layout.
     */
    public int childMargin = DensityUtils.dpToPx(10.0F, getResources().getDisplayMetrics());

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement starts at 0,0 inside the view. paddingLeft and paddingTop here are running x
        // and y cursors, not view padding.
        int parentWidth = getMeasuredWidth();
        int paddingLeft = 0;
        int paddingTop = 0;
        int maxChildHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The wrap test counts the trailing margin too. Example: width 300, margin 20 and two
            // children 130 wide. After the first, x is 150, and 150+130+20=300 is not over 300, so
            // the second stays on the row at x 150.
            if ((paddingLeft + childWidth + childMargin) > parentWidth){
                paddingLeft = 0;
                // The next row starts below the previous row's tallest child plus the margin.
                paddingTop += (maxChildHeight + childMargin);
                maxChildHeight = 0;
            }

            if (childHeight > maxChildHeight) {
                maxChildHeight = childHeight;
            }

            child.layout(paddingLeft, paddingTop, paddingLeft + childWidth, paddingTop + childHeight);
            paddingLeft += (childWidth + childMargin);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        LayoutParams params = getLayoutParams();

        // Children are summed only when this view's own params are wrap_content and the parent
        // spec is AT_MOST or UNSPECIFIED. Otherwise the size from super.onMeasure stands.
        boolean hasWrapWidth = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) && params.width == LayoutParams.WRAP_CONTENT;
        boolean hasWrapHeight = (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) && params.height == LayoutParams.WRAP_CONTENT;

        // Both come from super.onMeasure; width is the limit that rows wrap against below.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        int maxWidth = 0;
        int maxHeight = 0;
        boolean needMeasureChild = hasWrapHeight || hasWrapWidth;
        int count = getChildCount();
        if (needMeasureChild) {
            boolean isFirst = true;
            // width used by the current row
            int rowWidth = 0;
            // height of the tallest child in the current row
            int rowHeight = 0;
            for (int i = 0; i < count; i ++) {
                View child = getChildAt(i);

                if (child.getVisibility() == GONE) continue;

                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                if (isFirst) {
                    isFirst = false;
                    // The first row's height is taken from child 0 even when that child is GONE
                    // and was skipped. Every row grows to the height of its tallest child.
                    maxHeight = hasWrapHeight ? getChildAt(0).getMeasuredHeight() : maxHeight;
                    rowHeight = maxHeight;
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // Example: width 300, margin 10, children of 100x40, 100x60 and 250x30. maxHeight
                // starts at 40, and the second child raises it by 20 to 60. The third child wraps
                // and adds 30+10, giving 100.
                if ((rowWidth + childWidth + childMargin) > width) {
                    maxHeight = maxHeight + childHeight + childMargin;
                    rowWidth = childWidth + childMargin;
                    rowHeight = childHeight;
                } else {
                    rowWidth = rowWidth + childWidth + childMargin;
                    if (childHeight > rowHeight) {
                        maxHeight += childHeight - rowHeight;
                        rowHeight = childHeight;
                    }
                }

                // Sums every child as if it sat on one row; after the loop the total is capped at
                // the measured width when that width is nonzero.
                maxWidth += childWidth + childMargin;
            }

            if (width != 0 && maxWidth > width) {
                maxWidth = width;
            }

        } else {
            // When neither side wraps, children are still measured so that onLayout has sizes to
            // place.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }


        height = hasWrapHeight ? maxHeight : height;
        width = hasWrapWidth ? maxWidth : width;

        // resolveSize keeps each computed size within the limits of the parent's spec.
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec));
    }

    public void setChildMargin(int margin) {
        childMargin = margin;
    }

    public static class StackLayoutParams extends MarginLayoutParams {
        public StackLayoutParams(Context c, AttributeSet attr) {
            super(c, attr);
        }

        public StackLayoutParams(int width, int height) {
            super(width, height);
        }
    }

}
