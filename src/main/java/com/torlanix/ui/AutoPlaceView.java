/*
 * A wrapping row of SKU property choice buttons, one row per property, kept in step with a
 * SalePageSKUHelper. The adapter builds each button through setItemView, and addViews both records
 * it in the views list and places it as a child. After propName changes, refreshSelection marks
 * the button whose tag matches, tells the listener and has the next row in the chain re-check its
 * stock through refreshStock. onMeasure and onLayout place children greedily left to right and
 * start a new line when the next child would pass the right padding.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import addcart.SkuPropertyAdapter;
import skuhelper.SalePageSKUHelper;

/**
 * A row of SKU property choice buttons placed left to right and wrapped onto new lines as space
 * runs out; it keeps which property is chosen and marks the choice buttons by stock.
 */
public class AutoPlaceView extends ViewGroup implements SalePageSKUHelper.SkuPropertyView {

    private SkuPropertyAdapter adapter;

    private SalePageSKUHelper salePageSKUHelper;

    private SalePageSKUHelper.SkuSelectionListener callback;

    @Nullable
    private SalePageSKUHelper.SkuPropertyView nextNotifier;

    @Nullable
    private String propName;

    private boolean clicked;

    private boolean propertySelected;

    /**
     * Only buttons added through addViews are listed here, so only they are refreshed by
     * refreshSelection and refreshStock.
     */
    private final List<View> views = new ArrayList<>();

    public AutoPlaceView(Context context) {
        this(context, null);
    }

    public AutoPlaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SkuPropertyAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSalePageSKUHelper(SalePageSKUHelper salePageSKUHelper) {
        this.salePageSKUHelper = salePageSKUHelper;
    }

    public SalePageSKUHelper getSalePageSKUHelper() {
        return salePageSKUHelper;
    }

    public void setCallback(SalePageSKUHelper.SkuSelectionListener callback) {
        this.callback = callback;
    }

    /** The choice button at [position], made by the adapter; it is placed by {@link #addViews}. */
    public View setItemView(LayoutInflater inflater, int position) {
        return adapter.getView(position, null, this);
    }

    public void addViews(View view) {
        views.add(view);
        addView(view);
    }

    public List<View> getViews() {
        return views;
    }

    /** The chosen property value, or null while nothing is chosen. */
    @Nullable
    public String getPropName() {
        return propName;
    }

    public void setPropName(@Nullable String propName) {
        this.propName = propName;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isPropertySelected() {
        return propertySelected;
    }

    public void setPropertySelected(boolean propertySelected) {
        this.propertySelected = propertySelected;
    }

    @Override
    public void setNextNotifier(SalePageSKUHelper.SkuPropertyView next) {
        this.nextNotifier = next;
    }

    /**
     * Marks the chosen button as selected and the row as having a choice, tells the listener the
     * SKU changed, and has the next row refresh its stock marks.
     */
    public void refreshSelection() {
        // A button is selected only when its tag, as text, equals propName; with propName null
        // every button is cleared.
        for (View view : views) {
            view.setSelected(propName != null && propName.equals(String.valueOf(view.getTag())));
        }
        setSelected(propName != null);
        if (callback != null) {
            callback.onSkuChanged();
        }
        // The next row is re-checked after this row's choice changes, so its buttons are enabled
        // against the helper's stock answer at that point.
        if (nextNotifier != null) {
            nextNotifier.refreshStock();
        }
    }

    @Override
    public void refreshStock() {
        // Without a helper the buttons keep their current enabled state.
        if (salePageSKUHelper == null) {
            return;
        }
        for (View view : views) {
            boolean hasStock = salePageSKUHelper.propertyHasStock(String.valueOf(view.getTag()));
            // A back-in-stock alert product keeps every button enabled, so a choice without stock
            // can still be picked.
            view.setEnabled(hasStock || salePageSKUHelper.isBackInStockAlertProduct());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width gives no usable limit, so in that case nothing wraps and all
        // children share one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 check puts a child wider than the limit alone on its line instead
            // of leaving an empty line before it. Example: limit 300 and widths 120, 120, 100: the
            // third child gives 340, so it starts a second line and usedWidth stays 240.
            if (!unbounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added here, since the loop adds a line's height only when the
        // next line starts.
        totalHeight += lineHeight;
        // resolveSize keeps the wanted size within the parent's EXACTLY or AT_MOST limit.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout coordinates are relative to this view, so the right edge is the width less the
        // right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrap rule as onMeasure: a child that fits nowhere still takes the first place
            // of a line.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
