/*
 * Renders text as a square black-on-white ARGB bitmap with ZXing's QRCodeWriter, using UTF-8 and a
 * one-module margin, and turns any exception ZXing or Bitmap throws into null.
 */
package com.belvetec.ang.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws QR codes with ZXing's core. */
object QRCodeDecoder {
    /** A [sizePx] square QR code of [text], black on white; null when ZXing cannot encode it (e.g. empty text). */
    fun createQRCode(text: String, sizePx: Int): Bitmap? = runCatching {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
        val w = matrix.width
        val h = matrix.height
        // The pixels are filled row by row: index it is column it % w and row it / w, so with w =
        // 3 index 4 lands at (1, 1).
        val pixels = IntArray(w * h) { if (matrix[it % w, it / w]) Color.BLACK else Color.WHITE }
        Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }.getOrNull()
}
