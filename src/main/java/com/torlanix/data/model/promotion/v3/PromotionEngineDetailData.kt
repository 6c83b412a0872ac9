package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.Prompt
import kotlinx.parcelize.Parcelize

/**
 * A promotion-engine promotion: its period, texts, rules, notes, regions, register period,
 * product groups, categories and first-visit prompts.
 */
@Parcelize
data class PromotionEngineDetailData(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("PromotionEngineType") val promotionEngineType: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate? = null,
    @SerializedName("ExtraDateTimeText") val extraDateTimeText: String? = null,
    @SerializedName("PromotionImageUrl") val promotionImageUrl: String? = null,
    @SerializedName("PromotionTopLabel") val promotionTopLabel: String? = null,
    @SerializedName("TopBlockText") val topBlockText: String? = null,
    @SerializedName("IsRegular") private val isRegular: Boolean? = null,
    @SerializedName("Rule") val rule: String = "",
    @SerializedName("RuleList") val ruleList: List<String> = emptyList(),
    @SerializedName("DiscountDescription") val discountDescription: String = "",
    @SerializedName("NoteList") val noteList: List<String> = emptyList(),
    @SerializedName("TargetRegionList") val targetRegionList: List<String>? = null,
    @SerializedName("RegisterTimeStart") val registerTimeStart: TorlanixDate? = null,
    @SerializedName("RegisterTimeEnd") val registerTimeEnd: TorlanixDate? = null,
    @SerializedName("Terms") val terms: String? = null,
    @SerializedName("ExpireType") val expireType: String? = null,
    @SerializedName("GroupList") val groupList: List<PromotionEngineGroup>? = null,
    @SerializedName("CategoryList") val categoryList: List<Category>? = null,
    @SerializedName("Prompts") val prompts: List<Prompt>? = null,
    @SerializedName("PromotionEngineMemberTierList") val promotionEngineMemberTierList: List<MemberTier>? = null
) : Parcelable {

    /** A member tier the promotion is limited to, by its member card name. */
    @Parcelize
    data class MemberTier(
        @SerializedName("CrmShopMemberCardName") val crmShopMemberCardName: String? = null
    ) : Parcelable

    /**
     * Whether the promotion is a regular (always-on) one with no period to show.
     */
    fun getIsRegular(): Boolean? = isRegular
}
