/*
 * Builds its row in code: a FrameLayout holding the small tag text, then the larger title text,
 * both centred vertically. Callers set the tag text and both colours through the setters, and give
 * tagContainer a background to draw the frame.
 */
package cartevent

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A promotion's label: a framed tag (such as "Sale") followed by the promotion's title.
 */
class PromotionTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The frame around the tag text; its background is the tag's frame. */
    val tagContainer: FrameLayout = FrameLayout(context)

    private val tagText = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        // Converts 4dp to pixels by screen density, e.g. 4 × 2.0 = 8px; toInt drops any fraction.
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    private val titleText = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Applied as left padding, not a margin: on a density 3.0 screen, 6 × 3.0 = 18px between
        // tag and title.
        val margin = (6 * resources.displayMetrics.density).toInt()
        setPadding(margin, 0, 0, 0)
    }

    /**
     * The add order sets the horizontal order: the tag frame comes first and the title sits to its
     * right.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tagContainer.addView(tagText)
        addView(tagContainer)
        addView(titleText)
    }

    fun setTagText(text: String) {
        tagText.text = text
    }

    fun setTagTextColor(color: Int) {
        tagText.setTextColor(color)
    }

    fun setTitleTextColor(color: Int) {
        titleText.setTextColor(color)
    }
}
