/*
 * Action-bar strip for the retail store selector that inflates its layout as a single child and
 * starts on the theme's main colour. Callers may then swap the background, logo or logo height
 * through the exposed binding.
 */
package app.ui.nav

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import theme.ColorUtils
import ui.DensityUtils
import theme.ThemeManager
import app.databinding.ActionbarRetailStoreSelectorBinding
import app.dispatch.ColorRes
import app.dispatch.LayoutRes
import app.util2.layoutInflater

/**
 * 智能零售選店店家更改view
 */
@SuppressLint("ViewConstructor")
class RetailStoreSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, null, defStyleAttr) {

    var binding: ActionbarRetailStoreSelectorBinding

    init {
        val layoutInflater = context.layoutInflater
        // attachToRoot is false, so the root is bound by itself and then added as this view's only
        // child.
        val view = layoutInflater.inflate(LayoutRes.actionbar_retail_store_selector, this, false)
        addView(view)

        binding = ActionbarRetailStoreSelectorBinding.bind(view)

        setBackgroundColor(ThemeManager.getInstance().getThemeColor(ColorUtils.getMainColor(), ColorRes.default_main_theme_color))
    }

    /**
     * 使用[backgroundColor]取代預設主題色背景
     */
    fun setCustomBackgroundColor(@ColorInt backgroundColor: Int) {
        // Replaces the whole background drawable, overriding the theme colour set during init.
        background = ColorDrawable(backgroundColor)
    }

    /**
     * 使用[logoResId]設定logo圖片
     */
    fun setCustomLogo(@DrawableRes logoResId: Int) {
        binding.shopLogo.setImageResource(logoResId)
    }

    /**
     * 使用[logoHeight]更改logo的高
     *
     * @param logoHeight 尺寸（單位：dp）
     */
    fun setLogoHeight(logoHeight: Int) {
        // The dp value is converted to pixels for the current display metrics and written into the
        // existing layout params in place, so the new height shows once the logo is laid out
        // again.
        binding.shopLogo.layoutParams.height = DensityUtils.dpToPx(logoHeight, context.resources.displayMetrics)
    }
}
