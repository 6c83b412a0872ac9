package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the text it covers as a tag: a rounded box painted in [style] with [backgroundColor]
 * (corner [radius]), the text in [textColor] inside [paddingHorizontal] at each side, and
 * [marginEnd] after the box; sizes in pixels.
 */
class RoundedTagSpan(
    private val style: Paint.Style,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val radius: Int,
    private val paddingHorizontal: Int,
    private val marginEnd: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + paddingHorizontal * 2 + marginEnd).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + paddingHorizontal * 2
        val oldColor = paint.color
        val oldStyle = paint.style
        paint.color = backgroundColor
        paint.style = style
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x + paddingHorizontal, y.toFloat(), paint)
        paint.color = oldColor
        paint.style = oldStyle
    }
}
