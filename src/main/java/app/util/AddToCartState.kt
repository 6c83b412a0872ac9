package app.util

import android.graphics.Path
import android.graphics.PathMeasure

/**
 * Path trimming for the add-to-cart animation: keeps only the part of a path between two
 * fractions of its length, shifted along it by an offset.
 */
object AddToCartState {

    private val pathMeasure = PathMeasure()
    private val trimmed = Path()
    private val wrapped = Path()

    /**
     * Trims [path] in place to the part from [start] to [end] (fractions of its length, either
     * order), moved along by [offset] (a fraction of its length); a part that runs past either
     * end of the path wraps round to the other. A full range leaves the path as it is, an empty
     * one clears it.
     */
    @JvmStatic
    fun applyTrimPath(path: Path, start: Float, end: Float, offset: Float) {
        pathMeasure.setPath(path, false)
        val length = pathMeasure.length
        if (start == 1f && end == 0f) return
        if (length < 1f || Math.abs(end - start - 1f) < 0.01f) return

        var newStart = Math.min(start, end) * length + offset * length
        var newEnd = Math.max(start, end) * length + offset * length
        if (newStart >= length && newEnd >= length) {
            newStart = floorMod(newStart, length)
            newEnd = floorMod(newEnd, length)
        }
        if (newStart < 0f) newStart = floorMod(newStart, length)
        if (newEnd < 0f) newEnd = floorMod(newEnd, length)
        if (newStart == newEnd) {
            path.reset()
            return
        }
        if (newStart >= newEnd) newStart -= length

        trimmed.reset()
        pathMeasure.getSegment(newStart, newEnd, trimmed, true)
        if (newEnd > length) {
            wrapped.reset()
            pathMeasure.getSegment(0f, newEnd % length, wrapped, true)
            trimmed.addPath(wrapped)
        } else if (newStart < 0f) {
            wrapped.reset()
            pathMeasure.getSegment(length + newStart, length, wrapped, true)
            trimmed.addPath(wrapped)
        }
        path.set(trimmed)
    }

    private fun floorMod(x: Float, y: Float): Float = x - y * Math.floor((x / y).toDouble()).toFloat()
}
