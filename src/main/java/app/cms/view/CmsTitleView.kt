/*
 * Styles itself once in init; setupCmsTitle then sets each title's text and colour.
 */
package app.cms.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.data.model.cms.model.data.CmsTitle
import ui.DensityUtils

/**
 * The heading row above a CMS module: the title's text in its colour (dark grey when none is
 * given).
 */
class CmsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER
        val padding = DensityUtils.dpToPx(10f, resources.displayMetrics)
        // Bottom padding is half the rest (10dp sides and top, 5dp below) so the title sits closer
        // to its module.
        setPadding(padding, padding, padding, padding / 2)
    }

    fun setupCmsTitle(title: CmsTitle) {
        text = title.text.orEmpty()
        // Blank colours, and strings Color.parseColor rejects by throwing, become null here, so
        // they fall back to the default grey.
        val color = title.color?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        setTextColor(color ?: Color.parseColor("#333333"))
    }
}
