/*
 * Custom layout that inflates the promotion detail view and exposes one setter or hider for each
 * section: top block, image, member level, title, countdown, detail link and rules. A setter makes
 * its section visible and fills it, while a hider only hides it, so the caller decides which
 * sections appear. The countdown holder is created on the first showCountdown call and reused
 * after that. Rules are shown as a red-bulleted list in which currency amounts are rewritten by
 * ExchangedPriceReplacer.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.ui.PromotionAdImageView
import price.ExchangedPriceReplacer
import promotionres.ColorRes
import promotionres.IdRes2
import promotionres.PromotionLayouts
import app.util2.BulletColorfulText
import app.util2.BulletTextBuilder
import app.util2.ImageLoader
import app.util2.ViewFinder

class PromotionDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    /**
     * These child lookups depend on the init block having inflated the layout into this view.
     */
    private val topBlockLayout: ConstraintLayout by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_detail_top_block
    )

    private val topBlockTitleText: TextView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_detail_header_title
    )

    private val imageView: PromotionAdImageView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_image
    )

    private val memberLevelLayout: LinearLayout by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_member_info_layout
    )

    private val memberLevelText: TextView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_member_level
    )

    private val titleText: TextView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_title
    )

    private val countdownLayout: LinearLayout by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_countdown_layout
    )

    private val detailText: TextView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_detail
    )

    private val ruleTitle: TextView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_rules_head
    )

    private val ruleText: TextView by ViewFinder.lazyFindViewIn(
        this, IdRes2.promotion_engine_rules
    )

    /**
     * Null until the first showCountdown call, which creates it once.
     */
    private var countdownController: PromotionCountDownViewHolder? = null

    /** The countdown of the promotion's end, once it shows. */
    val countDownTimer: PromotionCountDownViewHolder?
        get() = countdownController

    init {
        // Inflates with this view as the parent, so the child views exist under it.
        inflate(context, PromotionLayouts.promotion_engine_detail_view, this)
    }

    fun hideCountdownLayout() {
        countdownLayout.isVisible = false
    }

    fun hideImage() {
        imageView.isVisible = false
    }

    fun hideMemberLevel() {
        memberLevelLayout.isVisible = false
    }

    fun hideRule() {
        ruleTitle.isVisible = false
        ruleText.isVisible = false
    }

    /**
     * The listener is captured only when the holder is first created. Later calls update the data
     * but keep the first listener.
     */
    fun showCountdown(detailData: PromotionEngineDetailData?, listener: () -> Unit) {
        countdownLayout.isVisible = true
        if (countdownController == null) {
            countdownController = PromotionCountDownViewHolder(countdownLayout) {
                listener.invoke()
            }
        }
        countdownController?.let {
            // The data is assigned before updateCountDown so that the refresh uses the latest
            // detail.
            it.detailData = detailData
            it.updateCountDown()
        }
    }

    fun setImage(url: String) {
        imageView.isVisible = true
        ImageLoader.get(context).load("https:$url", imageView)
    }

    fun setMemberLevelText(text: String) {
        memberLevelLayout.isVisible = true
        memberLevelText.text = text
    }

    fun setOnClickDetailListener(listener: () -> Unit) {
        detailText.isVisible = true
        detailText.setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * Each rule becomes one bullet. A null entry, possible from Java callers despite the type,
     * becomes empty text. The pattern matches an NT$, RM or HK$ prefix followed by an optional
     * space and an amount ending in a digit. For example, in "RM1,200." it matches "RM1,200"
     * without the final dot, and that match is replaced by priceTransform's result.
     */
    fun setRule(rules: List<String>) {
        ruleTitle.isVisible = true
        ruleText.isVisible = true
        val builder = BulletTextBuilder()
        ruleText.text = builder.buildColorfulBulletText(
            rules.map {
                BulletColorfulText(
                    try {
                        @Suppress("SENSELESS_COMPARISON")
                        if (it == null) {
                            ""
                        } else {
                            // highlights prices written with a currency prefix
                            Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(
                                it,
                                ExchangedPriceReplacer.priceTransform
                            )
                        }
                    } catch (e: Exception) {
                        // A failure in one rule's replacement prints its trace and leaves that
                        // bullet empty, while the other rules still render.
                        e.printStackTrace()
                        ""
                    },
                    null,
                    false
                )
            },
            resources.getColor(ColorRes.cms_color_regularRed, null),
            resources.displayMetrics
        )
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    fun setTopBlock(topBlockTitle: String) {
        // An empty title hides the whole top block with GONE, so it takes no space.
        if (topBlockTitle.isEmpty()) {
            topBlockLayout.isGone = true
        } else {
            topBlockLayout.isVisible = true
            topBlockTitleText.text = topBlockTitle
        }
    }

    /** As [hideMemberLevel], as the promotion loader calls it. */
    fun hideMemberLevelText() {
        hideMemberLevel()
    }

    /** The promotion's period with its countdown, as the promotion loader calls it. */
    fun showPeriod(detailData: PromotionEngineDetailData?, listener: () -> Unit) {
        showCountdown(detailData, listener)
    }

    /**
     * Only hides the layout; the countdown holder and its first listener are kept for a later
     * showPeriod.
     */
    fun hidePeriod() {
        hideCountdownLayout()
    }

    companion object {
        /**
         * Passed as the constructor's defStyleAttr, so no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }
}
