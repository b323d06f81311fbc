package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws [content] as a square QR code bitmap of [size] px (ZXing); [margin] is the quiet zone in
 * modules ("0" for none). Null when the content can't be encoded.
 */
object QrCodeEncoder {

    @JvmStatic
    fun encode(content: String, size: Int, margin: String): Bitmap? =
        encode(content, size, Color.BLACK, Color.WHITE, margin)

    @JvmStatic
    @JvmOverloads
    fun encode(content: String, size: Int, foreground: Int, background: Int, margin: String = "1"): Bitmap? {
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to margin
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    pixels[y * size + x] = if (matrix.get(x, y)) foreground else background
                }
            }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }
}
