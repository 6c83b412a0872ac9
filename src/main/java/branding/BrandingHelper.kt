package branding

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import theme.AppThemeUtils

/**
 * Builds the custom view a screen puts in its action bar (a title text beside a toggle button)
 * and sets how its toggle shows.
 */
class BrandingHelper {

    private var toggleButton: View? = null

    /** Inflates [layoutRes] as the action bar view; [toggleButtonId] is its toggle button. */
    fun createActionBarView(@LayoutRes layoutRes: Int, @IdRes toggleButtonId: Int): View {
        val view = LayoutInflater.from(AppThemeUtils.getContext()).inflate(layoutRes, null, false)
        toggleButton = view.findViewById(toggleButtonId)
        return view
    }

    /** 0: a screen with nothing to toggle, so the toggle is hidden; any other style shows it. */
    fun setToggleStyle(style: Int) {
        toggleButton?.visibility = if (style == 0) View.GONE else View.VISIBLE
    }
}
