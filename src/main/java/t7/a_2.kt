package t7

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {

    /** The colour of a colour resource. */
    fun a(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
