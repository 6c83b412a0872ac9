package ud

import android.view.View
import androidx.core.view.isVisible

/**
 * Follows the sub-category bar: [placeholder] shows while the bar shows (more than one
 * sub-category) and is gone while the bar is hidden.
 */
class PlaceholderStateListener(private val placeholder: View) : (Boolean) -> Unit {

    override fun invoke(shown: Boolean) {
        placeholder.isVisible = shown
    }
}
