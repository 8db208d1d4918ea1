/*
 * Inflates the about-us layout and keeps typed references to its views, so the screen reads fields
 * instead of repeating id lookups. The title bar inside it is wrapped in its own
 * LayoutTitleBarBinding, found through the title_bar view.
 */
package com.ralterix.android.moneysavehelper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.android.moneysavehelper.R

/** View binding of activity_about_us, written by hand (no Android Gradle plugin here). */
class ActivityAboutUsBinding private constructor(
    private val rootView: View,
    val titleBar: LayoutTitleBarBinding,
    val tvVersion: TextView,
    val layoutAccount: View,
    val tvLogout: TextView,
    val tvCancelAccount: TextView,
    val extraInfoLayout: ExtraInfoLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAboutUsBinding {
            // With a null parent and attachToRoot false, the layout root comes back detached; the
            // caller attaches it, for instance with setContentView(binding.root).
            val root = inflater.inflate(R.layout.activity_about_us, null, false)
            return ActivityAboutUsBinding(
                root,
                LayoutTitleBarBinding.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.tv_version),
                root.findViewById(R.id.layout_account),
                root.findViewById(R.id.tv_logout),
                root.findViewById(R.id.tv_cancel_account),
                root.findViewById(R.id.extra_info_layout),
            )
        }
    }
}
