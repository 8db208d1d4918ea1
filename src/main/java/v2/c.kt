/*
 * Returns a new SpannableString of the text, with each passed object set as a span from 0 to its
 * length, in argument order.
 */
package v2

import android.text.SpannableString
import android.text.Spanned

object c {

    /** The text with every span laid over its whole length. */
    fun a(text: CharSequence, vararg spans: Any): CharSequence =
        SpannableString(text).apply {
            spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
}
