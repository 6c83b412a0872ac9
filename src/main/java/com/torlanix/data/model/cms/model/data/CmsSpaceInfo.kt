package com.torlanix.data.model.cms.model.data

import android.graphics.Color
import android.view.View

/**
 * A CMS module's spacing: "custom" spacingSetting turns on the paddings (percent of the screen)
 * and the background colour.
 */
data class CmsSpaceInfo(
    val spacingSetting: String?,
    val backgroundColor: String?,
    val paddingTop: Int?,
    val paddingBottom: Int?,
    val paddingLeft: Int?,
    val paddingRight: Int?,
) {

    /**
     * Paints view with the module's background colour; a missing colour leaves it as it is.
     */
    fun applySpaceInfo(view: View) {
        backgroundColor?.takeIf { it.isNotBlank() }?.let {
            view.setBackgroundColor(Color.parseColor(it))
        }
    }
}
