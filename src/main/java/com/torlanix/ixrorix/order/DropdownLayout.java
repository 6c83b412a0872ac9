/*
 * Hosts a modal dropdown made of a full-size dimming overlay and a content child with the id
 * dropdown_content, which slides down from above the top padding. onLayout parks the content so
 * that its bottom edge sits at the top padding and records its height. toggle() uses that height
 * as the slide distance, runs a view-property translation on the content and a fade on the
 * overlay, and reports progress through DropdownToggleListener. The animating flag is raised when
 * the overlay fade starts and cleared when it ends. While it is set, further toggle and dismiss
 * requests are dropped.
 */
package com.torlanix.ixrorix.order;

import dropdown.DropdownAware;
import dropdown.DropdownContentView;
import dropdown.OverlayClickListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import dispatch.AnimRes;
import app.dispatch.IdRes2;

import target.DismissTarget;

/**
 * A modal dropdown panel,
 * dropdown content offsets (such as that of app bar) can be set by {@link #setOffset(int)}
 */
public class DropdownLayout extends RelativeLayout implements ISearchDropdownView
{
    /**
     * Called from the overlay fade's start and end callbacks, in both the expand and the collapse
     * direction.
     */
    public interface DropdownToggleListener {
        void onCollapsed();

        void onExpanded();

        void onCollapseStart();

        void onExpandStart();
    }

    /**
     * Callers that pass a non-null target must also implement DismissTarget, because both
     * onDismissRequest and toggle cast to it.
     */
    public static interface DropdownTarget { }

    public DropdownToggleListener toggleListener;

    /**
     * Stays true from the start of the overlay fade until its end, and both toggle and
     * onDismissRequest return early while it is set.
     */
    public boolean animating = false;
    public boolean expanded = false;

    /**
     * onLayout resets this to 0, so a collapse animates translationY back to 0, which is the
     * laid-out position hidden above the padding.
     */
    public int layoutBottom;
    /**
     * This is the measured height of the content child, recorded in onLayout. With a top padding
     * of 56 and a height of 300, the content is laid out from -244 to 56, and translating it by
     * 300 shows it from 56 to 356.
     */
    public int contentHeight;

    public View contentView;
    public View overlay;

    /**
     * If the panel is expanded, the target is notified only after the collapse fade ends. If it is
     * collapsed, the target is notified at once.
     */
    public void onDismissRequest(DropdownTarget target)
    {
        if (animating) return;
        if (expanded)
            toggle(target);
        else if (target != null)
            ((DismissTarget) target).onDismissed();
    }

    public DropdownLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The layout starts hidden and becomes visible only when toggle expands it.
        setVisibility(View.INVISIBLE);

        overlay = new View(getContext());
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        overlay.setOnClickListener(new OverlayClickListener(this));
        // The overlay is added first, so the inflated content is drawn above it.
        addView(overlay);
    }

    public void toggle(final DropdownTarget target)
    {
        boolean show = ! expanded;
        // With no content child, nothing changes and expanded keeps its value.
        if (animating || contentView == null) return;

        if (show)
        {
            // expanded flips before any animation runs, so a second call during the fade would
            // collapse, but the animating guard drops that call once the fade has started.
            expanded = true;

            setVisibility(View.VISIBLE);
            setClickable(true);

            contentView.setClickable(true);
            // The overlay is given a semi-transparent black background that dims everything
            // underneath it.
            overlay.setBackgroundColor(Color.parseColor("#99000000"));

            if (this.contentView instanceof DropdownAware) { ((DropdownAware) this.contentView).onDropdownShown(); }

            Animation a = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_in);
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation)
                {
                    animating = false;
                    DropdownToggleListener listener = DropdownLayout.this.toggleListener;
                    if (listener != null) listener.onExpanded();
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation)
                {
                    DropdownToggleListener listener = DropdownLayout.this.toggleListener;
                    if (listener != null) listener.onExpandStart();
                    animating = true;
                }
            });

            Animation down = AnimationUtils.loadAnimation(getContext(), AnimRes.search_enter_top);
            down.setFillAfter(true);
            down.setFillEnabled(true);

            // The slide is independent of the overlay animation, and only the overlay fade drives
            // the listener and the animating flag.
            contentView.animate()
                    .setDuration(250)
                    .translationY(contentHeight)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
            overlay.startAnimation(a);
        }
        else
        {
            expanded = false;

            // animate off
            Animation up = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_out);
            up.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation)
                {
                    animating = false;
                    // The layout is hidden and stops taking clicks only after the fade-out has
                    // ended.
                    setVisibility(View.INVISIBLE);
                    setClickable(false);

                    // The target is notified after the collapse has finished, not when it was
                    // requested.
                    if (target != null)
                        ((DismissTarget) target).onDismissed();

                    if (contentView instanceof DropdownAware) { ((DropdownAware) contentView).onDropdownHidden(); }

                    DropdownToggleListener listener = toggleListener;
                    if (listener != null) listener.onCollapsed();
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation)
                {
                    DropdownToggleListener listener = toggleListener;
                    if (listener != null) listener.onCollapseStart();
                    animating = true;
                }
            });

            // The dim is removed as the collapse begins, so the overlay is transparent while it
            // fades out.
            overlay.setBackgroundColor(Color.TRANSPARENT);

            contentView.animate()
                    .setDuration(250)
                    .translationY(layoutBottom)
                    .start();
            overlay.startAnimation(up);
        }
    }

    public View getContent()
    {
        return contentView;
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // If no child has this id, contentView stays null and toggle ignores every call.
        contentView = findViewById(IdRes2.dropdown_content);
        if (contentView instanceof DropdownContentView)
        {
            ((DropdownContentView) contentView).setISearchDropdownView(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Child bounds are relative to this view. The content sits above the
        // top padding, sized to its measured height; the others fill the rest.
        layoutBottom = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            int height = child.getMeasuredHeight();
            if (child.getId() == IdRes2.dropdown_content)
            {
                contentHeight = height;
                // Both edges of this child are offset by the top padding and its own height.
                child.layout(0, getPaddingTop() - height, r - l, getPaddingTop());
            }
            else
            {
                // A non-content child starts at the top padding and takes the full layout height,
                // so it reaches past the bottom by the padding. With a height of 800 and a padding
                // of 56, it spans 56 to 856.
                child.layout(0, getPaddingTop(), r - l, getPaddingTop() + b - t);
            }
        }
    }

    /**
     * Changing the top padding triggers a new layout, which moves where the content rests and
     * where the overlay begins.
     */
    public void setOffset(int y)
    {
        setPadding(0, y, 0, 0);
    }

    public void setToggleListener(DropdownToggleListener toggleListener)
    {
        this.toggleListener = toggleListener;
    }
}
