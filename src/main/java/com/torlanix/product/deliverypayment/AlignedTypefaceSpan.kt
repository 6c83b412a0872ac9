package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/**
 * Draws [text] (an icon-font glyph) in [typeface], centred on a line [lineHeight] pixels tall, so
 * an icon sits level with the text beside it whatever the font's own metrics.
 */
class AlignedTypefaceSpan(
    private val text: String,
    private val typeface: Typeface,
    private val lineHeight: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val iconPaint = iconPaint(paint)
        if (fm != null) {
            val metrics = iconPaint.fontMetricsInt
            val extra = (lineHeight - (metrics.descent - metrics.ascent)) / 2
            fm.ascent = metrics.ascent - maxOf(extra, 0)
            fm.descent = metrics.descent + maxOf(extra, 0)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return Math.round(iconPaint.measureText(this.text))
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val iconPaint = iconPaint(paint)
        val metrics = iconPaint.fontMetrics
        // The glyph's middle goes on the middle of the line box.
        val centre = (top + bottom) / 2f
        val baseline = centre - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(this.text, x, baseline, iconPaint)
    }

    private fun iconPaint(paint: Paint): Paint = Paint(paint).also { it.typeface = typeface }
}
