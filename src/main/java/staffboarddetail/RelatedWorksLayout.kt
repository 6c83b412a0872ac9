package staffboarddetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.talrebex.IxroRixItemClickListener

/**
 * A staff board work's related works, one item view each; a tap on an item tells
 * [itemClickListener] its work.
 */
class RelatedWorksLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told which work was tapped; null ignores taps. */
    var itemClickListener: IxroRixItemClickListener? = null
}
