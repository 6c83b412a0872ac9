package expandable

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text view that shows at most [collapsedLines] lines while collapsed and all of its text while
 * expanded; text that fits in the collapsed lines cannot be collapsed.
 */
class ExpandableTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    var collapsedLines: Int = 3

    var isExpanded: Boolean = false
        private set

    /** True when the text needs more lines than [collapsedLines]. */
    val isCollapsible: Boolean
        get() = lineCount > collapsedLines

    fun expand() {
        isExpanded = true
        maxLines = Int.MAX_VALUE
    }

    fun collapse() {
        isExpanded = false
        maxLines = collapsedLines
    }
}
