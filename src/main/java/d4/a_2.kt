/*
 * A span that hides its characters and sizes their line through font metrics alone.
 */
package d4

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Draws nothing and takes no width; its line is px high, a vertical gap. */
class a_2(private val px: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // fm is null when only the width is asked; otherwise the whole height sits above the
        // baseline, e.g. px 24 gives top and ascent -24.
        fm?.apply {
            top = -px
            ascent = -px
            descent = 0
            bottom = 0
        }
        return 0
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) = Unit
}
