package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Functions the shop turns on for its customer service page.
 */
@Parcelize
data class ShopFunction(
    @SerializedName("IsShowQuestionInsert") val isShowQuestionInsert: Boolean = false
) : Parcelable
