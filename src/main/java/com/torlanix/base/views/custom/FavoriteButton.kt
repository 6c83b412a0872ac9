/*
 * Stacks an outline icon and a filled icon in one frame and shows one of them to mark whether an
 * item is a favorite, switching either at once or through an animator set. Clicks and
 * toggleFavorite both go through onFavoriteClick. It logs wishlist analytics when an external
 * listener is set and the item is about to become a favorite, then flips the state through
 * setFavorite and launches an add or remove call on a main-thread coroutine scope. setFavorite
 * either snaps the icons with updateIcons or calls playAnimation. The animator callbacks then read
 * animationState to set the final visibility. Until setItemFavorite binds an id, clicks use item
 * id 0.
 */
package com.torlanix.base.views.custom

import app.rx.AnalyticsTracker
import app.rx.FbEventNames
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import common.R
import app.animation.ValueWrapper
import app.dispatch.AppContextHolder
import app.common.FavoriteStore
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import zc.FavoriteListener
import theme.ThemeColorKey
import theme.ThemeManager
import app.util2.ErrorDialogs
import util.ViewClickUtils

/**
 * The view is its own AnimatorListener, so its end callback can set the icons' final visibility
 * after each animation.
 */
class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Animator.AnimatorListener {

    /**
     * Holds the direction of the last animation: DEFAULT_STATE (0) when becoming a favorite and 1
     * when un-favoriting. onAnimationStart and onAnimationEnd read it.
     */
    private var animationState = DEFAULT_STATE
    /**
     * Holds the bound item; it stays 0 until setItemFavorite runs, and getId returns it.
     */
    private var itemId: Int = 0
    /**
     * Holds the state last passed to setFavorite; onFavoriteClick reads it to decide both the
     * analytics and the direction of the flip.
     */
    private var favorite = false

    private var itemName: String? = null
    private var itemPrice = 0.0
    private var itemCategory: String? = null
    private var itemExtra: String? = null
    private var from: String? = null
    private var viewType: String? = null
    /**
     * Only whether it is set matters here: onFavoriteClick casts a non-null listener to
     * FavoriteListener to reach the fragment for analytics.
     */
    private var externalClickListener: OnExternalClickListener? = null
    /**
     * With a SupervisorJob, one failed add or remove coroutine does not cancel the scope, so later
     * clicks can still launch.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Passed to each launch, so a failed store call shows a data-error dialog instead of reaching
     * the thread's default handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler = FavoriteButtonExceptionHandler(context)
    private val activeIcon: IconTextView
    private val inactiveIcon: IconTextView



    /**
     * playAnimation replaces this with a fresh set on each run; until the first run, the set made
     * in init only answers the isRunning checks.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Set in init, so the null check in setItemFavorite passes for any constructed view.
     */
    private var favoriteList: FavoriteStore? = null

    init {
        // Clicks go through the throttled listener with a 1000 ms window before reaching
        // onFavoriteClick.
        ViewClickUtils.setThrottledClickListener(this, 1000L) {
            onFavoriteClick()
        }
        // Reads android:textSize from the layout so both icons start at the same pixel size; the
        // value is -1 when the attribute is absent.
        val textSizeAttrs = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.textSize)
        )
        val textSize = textSizeAttrs.getDimensionPixelSize(0, -1)
        // The TypedArray is recycled as soon as the one value is read.
        textSizeAttrs.recycle()
        // The view starts in the non-favorite look: outline visible and filled icon gone, which
        // matches favorite = false.
        inactiveIcon = IconTextView(context).apply {
            setText(R.string.icon_common_fav)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            visibility = View.VISIBLE
        }

        activeIcon = IconTextView(context).apply {
            setText(R.string.icon_common_fav_active)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            visibility = View.GONE
        }

        // Added second, the filled icon draws above the outline when both are visible during an
        // animation.
        this.addView(inactiveIcon)
        this.addView(activeIcon)
        animatorSet = AnimatorSet()
        animatorSet?.addListener(this)
        favoriteList = FavoriteStore(context)

        // Both colors come from the same theme key and differ only in the resource colors passed
        // as fallbacks.
        @ColorInt val selectedColor =
            ThemeManager.getInstance().getColor(
                ThemeColorKey.regularColor.name,
                ValueWrapper.getInstance().getContext().getColor(R.color.btn_item_fav_selected),
                R.color.cms_color_regularRed
            )

        @ColorInt val defaultColor =
            ThemeManager.getInstance().getColor(
                ThemeColorKey.regularColor.name,
                ValueWrapper.getInstance().getContext().getColor(R.color.btn_item_fav),
                R.color.cms_color_black
            )
        activeIcon.setTextColor(selectedColor)
        inactiveIcon.setTextColor(defaultColor)
    }

    /**
     * Records the direction for the animator callbacks, then fills the current set. playAnimation
     * creates a new set right before calling this, so each run holds only these animators.
     */
    private fun setAnimation(animationFlag: Int) {
        this.animationState = animationFlag
        if (animationFlag == DEFAULT_STATE) {
            animatorSet?.duration = 600
            animatorSet?.interpolator = DecelerateInterpolator()
            // The whole button pops from 0.8 up to 1.2 and back to 1.0 on each axis within the 600
            // ms.
            val scaleXAnimator =
                ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.20f, 1.0f)
            val scaleYAnimator =
                ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.20f, 1.0f)
            scaleXAnimator.interpolator = AnticipateOvershootInterpolator()
            scaleYAnimator.interpolator = AnticipateOvershootInterpolator()
            // Three evenly spaced keyframes keep the filled icon invisible for the first half of
            // progress, then fade it in over the second half. Its own scale stays at 1, undoing
            // any shrink left by an earlier un-favorite run.
            animatorSet?.playTogether(
                ObjectAnimator.ofFloat(activeIcon, "alpha", 0.0f, 0.0f, 1.0f),
                ObjectAnimator.ofFloat(activeIcon, "ScaleX", 1.0f, 1.0f, 1.0f),
                ObjectAnimator.ofFloat(activeIcon, "ScaleY", 1.0f, 1.0f, 1.0f),
                scaleXAnimator,
                scaleYAnimator
            )
        } else {
            // Un-favoriting: the filled icon fades and shrinks to zero while the outline fades in,
            // and the button's own scale is held at 1.
            animatorSet?.duration = 600
            animatorSet?.interpolator = DecelerateInterpolator()
            animatorSet?.playTogether(
                ObjectAnimator.ofFloat(activeIcon, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(activeIcon, "ScaleX", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(activeIcon, "ScaleY", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(inactiveIcon, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(this, "ScaleX", 1.0f, 1.0f),
                ObjectAnimator.ofFloat(this, "ScaleY", 1.0f, 1.0f)
            )
        }
    }

    /** Flips the favorite state as a tap on the button does. */
    fun toggleFavorite() {
        onFavoriteClick()
    }

    /**
     * Returns at once while an animation runs, so a click in that window changes neither the state
     * nor the store.
     */
    fun onFavoriteClick() {
        if (animatorSet?.isRunning == true) return

        // Analytics run only when an external listener is set; the state flip below happens either
        // way.
        val listener = externalClickListener
        if (listener != null) {
            val isFavorite = favorite
            val favoriteListener = listener as FavoriteListener
            // Log the add-to-wishlist event when the item is about to become a favorite
            if (!isFavorite) {
                val activity = favoriteListener.fragment.activity
                val item = favoriteListener.fragment.salePageWrapper
                // Logging is skipped when either the fragment's product or its activity is null.
                if (item != null && activity != null) {
                    val gaTracker = AnalyticsTracker.getInstance()
                    val itemPrice = item.price.toDouble()
                    val shopCategoryId = item.shopCategoryId
                    val itemId = item.salePageId
                    val name = item.title
                    val gaCategory =
                        favoriteListener.fragment.getString(core.R.string.ga_category_product_page)
                    val contentType = FbEventNames.CONTENT_TYPE
                    val currency = gaTracker.getCurrency()
                    val description = AnalyticsTracker.getInstance().getProductDescription(name, itemId)

                    // The wishlist event carries the price as its value, plus content type, item
                    // id, description and currency.
                    val params = Bundle()
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
                    params.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemId)
                    params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description)
                    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
                    AppEventsLogger.newLogger(activity).logEvent(
                        AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
                        itemPrice,
                        params
                    )
                    gaTracker.sendEvent(
                        gaCategory,
                        AppContextHolder.context.getString(core.R.string.ga_action_product_page_add_to_trace)
                    )
                }
            }
        }
        // The state flips before the store call launches, so the icon responds at once. Passing
        // triggeredByUser = false makes setFavorite animate both directions.
        val update = !favorite
        setFavorite(update, true, false)
        if (update) {
            // Copying itemId before launch keeps the coroutine on this click's item even if
            // setItemFavorite rebinds the view meanwhile.
            val id = itemId
            scope.launch(exceptionHandler) {
                addFavoriteUseCase(id, this@FavoriteButton)
            }
        } else {
            val id = itemId
            scope.launch(exceptionHandler) {
                removeFavoriteUseCase(id, this@FavoriteButton)
            }
        }
    }

    /**
     * Snaps to the final look without animation, resetting the scale and alpha values that
     * playAnimation's animators leave behind.
     */
    fun updateIcons(isFavorite: Boolean) {
        if (isFavorite) {
            inactiveIcon.visibility = View.GONE
            activeIcon.visibility = View.VISIBLE
            activeIcon.scaleX = 1f
            activeIcon.scaleY = 1f
            inactiveIcon.alpha = 0.0f
            activeIcon.alpha = 1.0f
        } else {
            activeIcon.visibility = View.GONE
            inactiveIcon.visibility = View.VISIBLE
            activeIcon.alpha = 0.0f
            inactiveIcon.alpha = 1.0f
        }
    }

    /**
     * Ignored while the current set is running, so a state change in that window updates favorite
     * but not the icons.
     */
    fun playAnimation(isFavorite: Boolean) {
        if (animatorSet?.isRunning == true) return
        // A new set is made on each run so animators from earlier runs are not played again.
        animatorSet = AnimatorSet()
        animatorSet!!.addListener(this)
        if (isFavorite) {
            setAnimation(DEFAULT_STATE)
            animatorSet?.start()
        } else {
            setAnimation(1)
            animatorSet?.start()
        }
    }

    /**
     * Picks between animating and snapping. For example, (false, true, true) hides the filled icon
     * at once, while (false, true, false) plays the shrink-and-fade, and (true, true, true) plays
     * the pop.
     */
    fun setFavorite(isFavorite: Boolean, animation: Boolean, triggeredByUser: Boolean) {
        favorite = isFavorite
        if (animation) {
            if (triggeredByUser) {
                if (isFavorite) {
                    playAnimation(true)
                } else {
                    updateIcons(false)
                }
            } else {
                playAnimation(isFavorite)
            }
        } else {
            updateIcons(isFavorite)
        }
    }

    /**
     * Compares the id as a string against the stored favorite ids, then applies the result as a
     * user-triggered change: a favorite pops when animation is true, and a non-favorite snaps.
     */
    fun setItemFavorite(itemId: Int, animation: Boolean) {
        this.itemId = itemId
        if (favoriteList != null) {
            val isFavorites = favoriteList!!.favoriteIds.contains(itemId.toString())
            this.setFavorite(isFavorites, animation, true)
        }
    }

    fun setItemInfo(itemName: String, itemPrice: Double, itemCategory: String?, itemExtra: String?) {
        this.itemName = itemName
        this.itemPrice = itemPrice
        this.itemCategory = itemCategory
        this.itemExtra = itemExtra
    }

    /**
     * Returns the bound item id, not an id set through setId.
     */
    @VisibleForTesting
    override fun getId(): Int {
        return itemId
    }

    /**
     * Both icons are made visible for either direction so that their fades can be seen while the
     * animators run.
     */
    override fun onAnimationStart(animation: Animator) {
        if (animationState == DEFAULT_STATE) {
            activeIcon.visibility = View.VISIBLE
            inactiveIcon.visibility = View.VISIBLE
        } else {
            activeIcon.visibility = View.VISIBLE
            inactiveIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Leaves only the icon that matches the animation's direction visible; their alpha and scale
     * are already at their end values.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (animationState == DEFAULT_STATE) {
            activeIcon.visibility = View.VISIBLE
            inactiveIcon.visibility = View.GONE
        } else {
            activeIcon.visibility = View.GONE
            inactiveIcon.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Overrides the pixel size read from the layout and applies the new size to both icons in dp
     * units.
     */
    fun setIconSizeDp(sizeDp: Int) {
        inactiveIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
        activeIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
    }

    fun setOnExternalClickListener(listener: OnExternalClickListener?) {
        externalClickListener = listener
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    interface OnExternalClickListener

    /** The product page's listener on the favorite button, told of its taps as an external click listener. */
    interface FavoriteButtonListener : OnExternalClickListener

    /**
     * Shows the generic data-error dialog on the view's context for any exception from an add or
     * remove coroutine.
     */
    class FavoriteButtonExceptionHandler(private val androidContext: Context) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorDialogs.show(androidContext, androidContext.getString(R.string.data_error))
        }
    }

    companion object {
        /**
         * 0 marks the favoriting animation; setAnimation treats any other value as un-favoriting.
         */
        const val DEFAULT_STATE = 0
    }
}
