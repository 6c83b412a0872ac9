/*
 * Parcelable record carrying one popup ad through a Bundle. Every field has a default, so it can
 * be built without arguments.
 */
package com.torlanix.popupad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopupAdWrapper(

        val itemKey: String = "",
        val title: String = "",
        val imageUrl: String = "",
        val linkUrl: String = "",
        val adsCloseType: String = "",
        val countdownSeconds: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        val updateTimestamp: String = "",
        val displayFrequencyPerDay: Int = 1

) : Parcelable
