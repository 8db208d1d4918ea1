/*
 * Inflates the feedback layout and exposes its title bar, the two input fields, the counter text
 * and the submit button. The title bar gets its own binding, built from the title_bar view.
 */
package com.ralterix.android.moneysavehelper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralterix.android.moneysavehelper.R

/** View binding of activity_user_report, written by hand (no Android Gradle plugin here). */
class ActivityUserReportBinding private constructor(
    private val rootView: View,
    val titleBar: LayoutTitleBarBinding,
    val etContent: EditText,
    val etPhone: EditText,
    val tvCount: TextView,
    val btnSubmit: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityUserReportBinding {
            // Detached inflation: the caller owns placing the returned root on screen, usually
            // through setContentView.
            val root = inflater.inflate(R.layout.activity_user_report, null, false)
            return ActivityUserReportBinding(
                root,
                LayoutTitleBarBinding.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.et_content),
                root.findViewById(R.id.et_phone),
                root.findViewById(R.id.tv_count),
                root.findViewById(R.id.btn_submit),
            )
        }
    }
}
