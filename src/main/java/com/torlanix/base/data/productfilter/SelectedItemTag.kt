package com.torlanix.base.data.productfilter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One product filter tag the user picked, such as type "color" with tag "red" (written
 * "color::red" in links).
 */
@Parcelize
data class SelectedItemTag(
    val typeName: String,
    val tagName: String,
) : Parcelable
