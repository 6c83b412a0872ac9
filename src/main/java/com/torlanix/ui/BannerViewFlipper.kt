/*
 * A ViewFlipper that switches banner pages on a horizontal fling and draws a row of dot indicators
 * over its children. Touches go through a GestureDetector whose fling handler calls flipToNext or
 * flipToPrevious, and each of those installs the matching forward or reverse animation pair before
 * showing the page. Every touch path asks parentViewPager not to intercept, so the enclosing pager
 * does not take the swipe. dispatchDraw paints the dots after the children using indicatorGravity
 * and indicatorPaddingBottom, and startFlipping runs only while isAutoFlippable is set.
 */
package com.torlanix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.dispatch.AnimRes
import app.dispatch.ColorRes
import app.util2.CrashlyticsLogger
import cartevent.BannerLayoutChangeListener

class BannerViewFlipper(context: Context) : ViewFlipper(context) {

    private var paint = Paint()
    private var indicatorPaddingBottom = 10f

    /**
     * Gates startFlipping. It starts true, so automatic flipping works unless
     * setIsAutoFlippable(false) is called.
     */
    private var isAutoFlippable = true
    private var indicatorGravity = IndicatorGravity.Center

    /** Parent pager that is told not to intercept touches while this view handles them. */
    var parentViewPager: ViewPager? = null

    enum class IndicatorGravity {
        Right,

        Center,

        Left,

        /**
         * None, hides the indicator.
         */
        None;
    }

    private val onTouchListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            // A right-to-left move of more than 50 px flips forward and a left-to-right move flips
            // back; e.g. e1.x=300, e2.x=200 gives 100 > 50, so flipToNext runs.
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val appAnimSwipeMax = 50
                val lastPos = e1.x
                val nowPos = e2.x
                if (lastPos - nowPos > appAnimSwipeMax) {
                    flipToNext()
                } else if (nowPos - lastPos > appAnimSwipeMax) {
                    flipToPrevious()
                }
                // Returns true even when the move was too short to flip, so the fling is always
                // reported as handled.
                return true
            }
        }
    /**
     * The four animations are loaded once and reused; init installs the forward pair as the
     * default.
     */
    private val inAnimation = AnimationUtils.loadAnimation(context, AnimRes.flipin)
    private val outAnimation = AnimationUtils.loadAnimation(context, AnimRes.flipout)
    private val inAnimationReverse = AnimationUtils.loadAnimation(context, AnimRes.flipin_reverse)
    private val outAnimationReverse = AnimationUtils.loadAnimation(context, AnimRes.flipout_reverse)

    private val gestureDetector = GestureDetector(context, onTouchListener)

    init {
        paint.isAntiAlias = true
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)
        addOnLayoutChangeListener(BannerLayoutChangeListener(this))
    }

    fun flipToNext() {
        // Sets the forward pair every time because flipToPrevious leaves the reverse pair
        // installed.
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)
        showNext()
    }

    fun flipToPrevious() {
        setInAnimation(inAnimationReverse)
        setOutAnimation(outAnimationReverse)
        showPrevious()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Dots are drawn only when there are at least two children and the gravity is not None.
        if (childCount > 1 && indicatorGravity != IndicatorGravity.None) {
            val startDot = when (indicatorGravity) {
                IndicatorGravity.Right -> {
                    // Each dot takes a 35 px slot; e.g. width 1000 and 4 children put the first
                    // dot centre at 860.
                    width - childCount * 35f
                }
                IndicatorGravity.Center -> {
                    // Centres the row, with +10 for the radius; e.g. width 1000 and 4 children
                    // give 500 - 62.5 + 10 = 447.5, then 482.5, 517.5 and 552.5, spanning 437.5 to
                    // 562.5 around 500.
                    width / 2f - (childCount * 35f - 15) / 2f + 10f
                }
                IndicatorGravity.Left -> {
                    0f
                }
                // The guard above already excludes None; this branch only makes the when
                // exhaustive.
                IndicatorGravity.None -> {
                    return
                }
            }
            var cx: Float = startDot
            // Keeps the radius-10 dot clear of the bottom edge by the padding; e.g. height 300 and
            // padding 10 give cy = 280.
            val cy = height - indicatorPaddingBottom - 10
            canvas.save()
            for (i in 0 until childCount) {
                // The displayed child's dot uses the theme black and every other dot uses light
                // grey.
                if (i == displayedChild) {
                    paint.color = ContextCompat.getColor(context, ColorRes.cms_color_black)
                    canvas.drawCircle(cx, cy, 10f, paint)
                } else {
                    paint.color = Color.parseColor("#D8D8D8")
                    canvas.drawCircle(cx, cy, 10f, paint)
                }
                cx += 35f
            }
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every event that reaches this view, before the children or the detector see it.
        parentViewPager?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning the detector's result lets a handled fling take the event stream away from the
     * children. An IllegalArgumentException from the detector is logged and treated as not
     * intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            return gestureDetector.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            CrashlyticsLogger.getInstance().recordException2(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
            e.printStackTrace()
            return false
        }
    }

    /**
     * Feeds the same detector as onInterceptTouchEvent, with the same logging and false result on
     * IllegalArgumentException.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            return gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            CrashlyticsLogger.getInstance().recordException2(Exception("BannerViewFlipper_onTouchEvent: $e"))
            e.printStackTrace()
            return false
        }
    }

    fun setFlipperBackgroundColor(flipperBackgroundColor: Int) {
        setBackgroundColor(flipperBackgroundColor)
    }

    fun setIndicatorGravity(gravity: IndicatorGravity) {
        indicatorGravity = gravity
    }

    /**
     * Pixel offset that is added to the dot radius when the row's vertical position is computed in
     * dispatchDraw.
     */
    fun setIndicatorPaddingBottom(indicatorPaddingBottom: Float) {
        this.indicatorPaddingBottom = indicatorPaddingBottom
    }

    fun setIsAutoFlippable(isAutoFlippable: Boolean) {
        this.isAutoFlippable = isAutoFlippable
    }

    /**
     * Does nothing when auto flipping has been turned off.
     */
    override fun startFlipping() {
        if (isAutoFlippable) {
            super.startFlipping()
        }
    }
}
