/*
 * A RadioButton that holds a SortModeResult and uses NewOrderRadioButtonStyle by default. On
 * construction it sizes itself as a full-width, 44dp-tall RadioGroup row and applies black-94 and
 * white colours.
 */
package search.order

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.RadioButton
import android.widget.RadioGroup
import app.dispatch.ColorRes
import app.dispatch.StyleRes
import app.page.SortModeResult
import ui.DensityUtils
import views.ViewUtils

@SuppressLint("AppCompatCustomView")
class OrderRadioButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    element: Int = StyleRes.NewOrderRadioButtonStyle
) : RadioButton(context, null, defStyleAttr, element) {
    var data: SortModeResult? = null

    /**
     * Read from resources on each access, so it is already usable inside init.
     */
    private val metrics: DisplayMetrics
        get() = resources.displayMetrics

    fun setButtonText(buttonText: String) {
        text = buttonText
    }

    init {
        // These params apply only until a parent adds the button with explicit layout params of
        // its own, which replace them.
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(44f, metrics)
        )
        ViewUtils.applyColors(this, context.getColor(ColorRes.cms_color_black_94), Color.WHITE)
    }
}
