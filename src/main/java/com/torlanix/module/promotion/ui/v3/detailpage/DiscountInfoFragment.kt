/*
 * A fragment that shows a promotion's discount details: name, date range, description, rule,
 * discount calculation text, notes, target regions, registration window and terms. The data is a
 * Parcelable read from the fragment arguments in onCreateView, and onViewCreated then binds it. If
 * the data is absent, nothing is bound and the layout's own content stays. Each optional section
 * is shown or hidden depending on whether its data is present. Money text in the rule and the
 * discount description passes through replaceWithExRate first. Bulleted sections are built with
 * BulletTextBuilder, in red for the rule and in black for notes and regions.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import app.util2.DateRangeFormatter
import price.ExchangedPriceReplacer.Companion.replaceWithExRate
import promotion.ColorRes
import promotion.IdRes
import promotion.PromotionLayouts
import promotion.PromotionStrings
import app.util2.BulletColorfulText
import app.util2.BulletTextBuilder

class DiscountInfoFragment : Fragment() {

    /**
     * This public field is overwritten in onCreateView from the arguments, so any value assigned
     * earlier is replaced, with null if the argument is missing.
     */
    var promotionDetail: PromotionEngineDetailData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Read here because onCreateView runs before onViewCreated, which depends on this value
        // being set.
        promotionDetail = arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount")
        return inflater.inflate(
            PromotionLayouts.promotion_engine_detail_info_discount_layout,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title: TextView = view.findViewById(IdRes.promotion_engine_detail_title)
        val timeBetween: TextView = view.findViewById(IdRes.promotion_engine_detail_time_between)
        val desc: TextView = view.findViewById(IdRes.promotion_engine_detail_desc)

        val ruleHead: TextView = view.findViewById(IdRes.promotion_engine_detail_rule_head)
        val rules: TextView = view.findViewById(IdRes.promotion_engine_detail_rules)

        val discountDesc: TextView = view.findViewById(IdRes.promotion_engine_detail_discount_desc)

        val notes: TextView = view.findViewById(IdRes.promotion_engine_detail_notes)

        promotionDetail?.let { data ->
            title.text = data.name

            // Missing times are passed as 0 and missing extra text as empty, the same arguments
            // the count-down holder uses, so both views format the range the same way.
            timeBetween.text = DateRangeFormatter.format(
                context = view.context,
                startDateTimeLong = data.startDateTime?.timeLong ?: 0L,
                endDateTimeLong = data.endDateTime?.timeLong ?: 0L,
                extraDateTimeText = data.extraDateTimeText ?: "",
                shouldReturnEndTimeIfEqual = true,
            )
            desc.text = data.description

            val rule = data.rule
            // The rule header and body are toggled together, and the whole rule becomes a single
            // bullet in regular red.
            if (rule.isNotEmpty()) {
                ruleHead.visibility = View.VISIBLE
                rules.visibility = View.VISIBLE
                val brcRule = rule.replaceWithExRate()
                val bulletRuleList = listOf(BulletColorfulText(brcRule))
                rules.text = BulletTextBuilder().buildColorfulBulletText(
                    bulletColorfulRuleTexts = bulletRuleList,
                    defaultColor = resources.getColor(ColorRes.cms_color_regularRed, null),
                    displayMetrics = resources.displayMetrics,
                )
            } else {
                ruleHead.visibility = View.GONE
                rules.visibility = View.GONE
            }

            // With no discount description, its view is hidden and the notes' top margin is set to
            // zero so no gap is left. The cast needs the notes view's parent to be a
            // ConstraintLayout, otherwise it throws ClassCastException.
            if (data.discountDescription.isEmpty()) {
                discountDesc.visibility = View.GONE
                val params = notes.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 0
                notes.layoutParams = params
            } else {
                discountDesc.visibility = View.VISIBLE
                // The localized prefix is joined directly to the converted description, with no
                // separator added.
                val prefix = resources.getString(PromotionStrings.promotion_discount_calculation_description)
                val suffix = data.discountDescription.replaceWithExRate()
                discountDesc.text = "$prefix$suffix"
            }

            // Each note becomes its own black bullet; this code leaves the notes view's visibility
            // as the layout sets it.
            val bulletTextList = data.noteList.map { BulletColorfulText(it) }
            notes.text = BulletTextBuilder().buildColorfulBulletText(
                bulletColorfulRuleTexts = bulletTextList,
                defaultColor = resources.getColor(ColorRes.cms_color_black, null),
                displayMetrics = resources.displayMetrics,
            )

            // A null region list is treated like an empty one, which hides both the region header
            // and its body.
            val bulletRegionList = data.targetRegionList?.map { BulletColorfulText(it) }
                ?: emptyList()

            val regionHead: TextView = view.findViewById(IdRes.promotion_engine_detail_region_head)
            val regionDesc: TextView = view.findViewById(IdRes.promotion_engine_detail_region_desc)
            if (bulletRegionList.isEmpty()) {
                regionHead.visibility = View.GONE
                regionDesc.visibility = View.GONE
            } else {
                regionHead.visibility = View.VISIBLE
                regionDesc.visibility = View.VISIBLE
                val bulletRegion = BulletTextBuilder()
                regionDesc.text = bulletRegion.buildColorfulBulletText(
                    bulletColorfulRuleTexts = bulletRegionList,
                    defaultColor = resources.getColor(ColorRes.cms_color_black, null),
                    displayMetrics = resources.displayMetrics,
                )
            }

            // The registration row is made visible only when both start and end exist; otherwise
            // its visibility stays as the layout sets it. No extra text is passed for this range.
            data.registerTimeStart?.let { start ->
                data.registerTimeEnd?.let { end ->
                    val registerActivity: LinearLayout =
                        view.findViewById(IdRes.promotion_engine_detail_register_activity)
                    val registerTimeBetween: TextView =
                        view.findViewById(IdRes.promotion_engine_detail_register_time_between)

                    registerActivity.visibility = View.VISIBLE
                    registerTimeBetween.text = DateRangeFormatter.format(
                        context = view.context,
                        startDateTimeLong = start.timeLong,
                        endDateTimeLong = end.timeLong,
                        extraDateTimeText = "",
                        shouldReturnEndTimeIfEqual = true,
                    )
                }
            }

            // Terms are shown only for non-null, non-empty text; with no else branch, both views
            // otherwise keep their layout visibility.
            if (!data.terms.isNullOrEmpty()) {
                val termsHeader: TextView =
                    view.findViewById(IdRes.promotion_engine_detail_terms_header)
                val termsContent: TextView =
                    view.findViewById(IdRes.promotion_engine_detail_terms_content)

                termsHeader.visibility = View.VISIBLE
                termsContent.text = data.terms
                termsContent.visibility = View.VISIBLE
            }
        }
    }
}
