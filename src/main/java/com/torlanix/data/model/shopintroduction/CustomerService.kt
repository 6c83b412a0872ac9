package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A customer service contact of the shop, listed on the customer service page: its [type] (0
 * WhatsApp, 1 mail, 2 web page, 3 LINE, else a phone number), [title], shown [content] and the
 * [link] a tap opens.
 */
@Parcelize
class CustomerService(
    @SerializedName("Type") val type: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Content") val content: String? = null,
    @SerializedName("Link") val link: String? = null,
) : Parcelable
