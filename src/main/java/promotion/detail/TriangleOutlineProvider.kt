package promotion.detail

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines a view as a triangle pointing up (the pointer of the promotion tab hint bubble), so
 * its shadow and clipping follow that shape.
 */
class TriangleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        val path = Path().apply {
            moveTo(width / 2f, 0f)
            lineTo(width, height)
            lineTo(0f, height)
            close()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }
}
