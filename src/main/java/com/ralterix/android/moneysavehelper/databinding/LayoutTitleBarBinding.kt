/*
 * Wraps an already-inflated title bar and holds its title text, back icon, right-hand area and
 * right-hand text. The three activity bindings build one of these each.
 */
package com.ralterix.android.moneysavehelper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralterix.android.moneysavehelper.R

/** View binding of layout_title_bar, written by hand (no Android Gradle plugin here). */
class LayoutTitleBarBinding private constructor(
    private val rootView: View,
    val tvTitle: TextView,
    val ivBack: ImageView,
    val layoutRight: View,
    val tvRight: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind does not inflate; it searches only inside the given view, which the activity
         * bindings supply as the view found by title_bar.
         */
        @JvmStatic
        fun bind(root: View) = LayoutTitleBarBinding(
            root,
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.iv_back),
            root.findViewById(R.id.layout_right),
            root.findViewById(R.id.tv_right),
        )
    }
}
