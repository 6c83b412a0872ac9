/*
 * A radio button that carries a StaffBoardFilter. On construction it sets itself up as a
 * full-width, 48dp-tall RadioGroup row, vertically centred, and tints its button drawable with the
 * theme's primary colour only while it is checked.
 */
package ixrorix.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat
import app.backinstock.DisplayUtils
import app.dispatch.DrawableIds
import theme.ColorUtils
import theme.ThemeManager
import views.ViewUtils
import staff.StaffBoardFilter

class IxroRixFilterRadioButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, null, defStyleAttr) {
    /**
     * Stays null until setData is called, so callers of getData must handle null.
     */
    private var ixroRixFilter: StaffBoardFilter? = null

    fun getData(): StaffBoardFilter? = ixroRixFilter

    fun setData(ixroRixFilter: StaffBoardFilter) {
        this.ixroRixFilter = ixroRixFilter
    }

    fun setButtonText(buttonText: String) {
        // Two spaces are prepended, so the text read back is longer than the string passed in.
        text = "  $buttonText"
    }

    init {
        RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(48f)
        ).also(this::setLayoutParams)
        gravity = Gravity.CENTER_VERTICAL
        val drawable =
            context.resources.getDrawable(DrawableIds.salepage_order_radio_btn)
        val primaryColor: Int = ThemeManager.getInstance()
            .getColor(ColorUtils.primaryColorRes())
        // Mutating the wrapped drawable keeps the tint from changing other drawables loaded from
        // the same resource.
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        // State lists are matched in order. A checked button takes the primary colour, an
        // unchecked one takes 0, which is fully transparent, and the empty fallback is also
        // transparent.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(primaryColor, 0, 0)
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList(states, colors))
        // The button drawable must be set after tinting; the tinted wrapper, not the original
        // resource, is what gets shown.
        buttonDrawable = wrappedDrawable
        ViewUtils.applyThemeColors(
            this,
            ThemeManager.getInstance().getColor(ColorUtils.primaryColorRes()),
            ThemeManager.getInstance().getColorOr(Color.BLACK)
        )
    }
}
