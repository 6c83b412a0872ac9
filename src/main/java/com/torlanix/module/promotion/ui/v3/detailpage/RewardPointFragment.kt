/*
 * Shows the details of a reward-point promotion. onCreateView reads a parcelled
 * PromotionEngineDetailData from the fragment arguments and inflates the layout. onViewCreated,
 * which the framework calls afterwards, looks up the views and fills them from that data: name,
 * date range, description, rules, notes and expiration text. Each rule's currency amounts go
 * through the exchanged-price transform, and the rules section and its heading are hidden when the
 * promotion has no rules. When no data was passed, every view keeps what the layout gives it.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util2.BulletColorfulText
import app.util2.BulletTextBuilder
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R
import app.util2.DateRangeFormatter
import price.ExchangedPriceReplacer

class RewardPointFragment : Fragment() {

    private var promotionDetailData: PromotionEngineDetailData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is null when the arguments or this key are missing, and then onViewCreated fills
        // nothing.
        promotionDetailData = arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount") as PromotionEngineDetailData?
        return inflater.inflate(R.layout.promotion_engine_detail_info_reward_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_title)
        val timeBetweenTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_time_between)
        val descriptionTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_desc)
        val ruleTitleTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_rule_head)
        val ruleContentTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_rules)
        val qualificationTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_qualification)
        val expirationTextView = view.findViewById<TextView>(R.id.promotion_engine_reward_point_expiration)

        promotionDetailData?.run {
            titleTextView.text = name
            // A missing start or end time is passed to the formatter as 0.
            timeBetweenTextView.text = DateRangeFormatter.format(view.context, startDateTime?.timeLong ?: 0
                    , endDateTime?.timeLong ?: 0, extraDateTimeText.orEmpty(),true)
            descriptionTextView.text = description
            // Price amounts (NT$, RM, HK$) in each rule are rewritten; a failed rewrite leaves the rule empty.
            val ruleContentList = ruleList.map {
                BulletColorfulText(if (it.isNullOrEmpty()) "" else
                    try {
                        // Group 1 is the currency prefix and group 2 is the amount, with an
                        // optional leading space and ending in a digit. For "Earn 5 points per NT$
                        // 1,200", the match is "NT$ 1,200", and the transform's result takes its
                        // place.
                        Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(it!!, ExchangedPriceReplacer.getTransform())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    })
            }

            // The mapped list has one entry per rule, empty strings included, so the section shows
            // whenever ruleList has any entry at all.
            if (ruleContentList.isNotEmpty()) {
                ruleTitleTextView.visibility = View.VISIBLE
                ruleContentTextView.visibility = View.VISIBLE
                ruleContentTextView.text = BulletTextBuilder().buildColorfulBulletText(ruleContentList,
                        resources.getColor(R.color.cms_color_black, null), resources.displayMetrics)
            } else {
                ruleTitleTextView.visibility = View.GONE
                ruleContentTextView.visibility = View.GONE
            }

            val noteStringList = noteList.map{
                BulletColorfulText(it)
            }
            // Unlike the rules, this text is set even when noteList is empty, and the view is not
            // hidden here.
            qualificationTextView.text = BulletTextBuilder().buildColorfulBulletText(noteStringList,
                    resources.getColor(R.color.cms_color_black, null), resources.displayMetrics)

            // A null expireType leaves the view blank.
            expirationTextView.text = expireType.orEmpty()
        }
    }
}
