/*
 * Inflates the user-info layout and exposes its title bar, the nickname, mobile and avatar views,
 * and the logout button as fields. All lookups happen once, in inflate.
 */
package com.ralterix.android.moneysavehelper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralterix.android.moneysavehelper.R

/** View binding of activity_user_info, written by hand (no Android Gradle plugin here). */
class ActivityUserInfoBinding private constructor(
    private val rootView: View,
    val titleBar: LayoutTitleBarBinding,
    val tvNickname: TextView,
    val tvMobile: TextView,
    val ivAvatar: ImageView,
    val btnLogout: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityUserInfoBinding {
            // The root is inflated without a parent, so nothing is attached until the caller sets
            // binding.root as content.
            val root = inflater.inflate(R.layout.activity_user_info, null, false)
            return ActivityUserInfoBinding(
                root,
                LayoutTitleBarBinding.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.tv_nickname),
                root.findViewById(R.id.tv_mobile),
                root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.btn_logout),
            )
        }
    }
}
