package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws [contents] as a square barcode image of [dimension] pixels in the barcode [format] (a
 * [BarcodeFormat] name, e.g. "QR_CODE"). [displayContents] is the text shown for it, the
 * contents themselves when null; [type] says what the contents are ("TEXT_TYPE": plain text).
 */
class QrCodeEncoder(
    val contents: String,
    displayContents: String?,
    val type: String,
    format: String,
    private val dimension: Int,
) {
    val displayContents: String = displayContents ?: contents
    private val barcodeFormat: BarcodeFormat = BarcodeFormat.valueOf(format)

    @Throws(WriterException::class)
    fun encodeAsBitmap(): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = MultiFormatWriter().encode(contents, barcodeFormat, dimension, dimension, hints)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
