package loginmode

import android.content.Context
import android.graphics.Color

/**
 * The look of the shop's third-party login button: the text the shop set for it.
 */
class ThirdPartyLoginMode(context: Context, content: String?) : LoginAppMode {
    override val text: CharSequence = content.orEmpty()
    override val textColor: Int = Color.BLACK
    override val backgroundColor: Int = Color.WHITE
}
