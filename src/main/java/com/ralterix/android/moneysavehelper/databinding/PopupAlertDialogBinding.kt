/*
 * Inflates popup_alert_dialog with no parent and exposes the root plus four TextViews. These are
 * found under the ids c, d, f and g and passed to the constructor in that same order.
 */
package com.ralterix.android.moneysavehelper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralterix.android.moneysavehelper.R

/** View binding of popup_alert_dialog, written by hand (no Android Gradle plugin here). */
class PopupAlertDialogBinding private constructor(
    private val rootView: View,
    val c: TextView,
    val d: TextView,
    val f: TextView,
    val g: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopupAlertDialogBinding {
            // The root stays detached until a caller adds it to a window, so layout params from a
            // parent are not applied here.
            val root = inflater.inflate(R.layout.popup_alert_dialog, null, false)
            return PopupAlertDialogBinding(
                root,
                root.findViewById(R.id.c),
                root.findViewById(R.id.d),
                root.findViewById(R.id.f),
                root.findViewById(R.id.g),
            )
        }
    }
}
