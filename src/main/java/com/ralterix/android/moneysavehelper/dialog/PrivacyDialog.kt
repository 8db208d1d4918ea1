/*
 * Each showDialog call builds and shows a new modal Dialog, so calling it twice stacks two
 * dialogs. The title, welcome text and link text come from the content provider, and the two
 * buttons route to the caller's callbacks.
 */
package com.ralterix.android.moneysavehelper.dialog

import android.app.Activity
import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralterix.android.moneysavehelper.R

/**
 * 隐私政策弹窗：只能通过同意或不同意关闭，各自关闭弹窗后回调。
 */
class PrivacyDialog(
    private val activity: Activity,
    private val isFirst: Boolean,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit,
    private val content: PrivacyContentProvider = PrivacyPolicyContent(),
) {

    fun showDialog() {
        val dialog = Dialog(activity, R.style.a)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null)
        view.findViewById<TextView>(R.id.tv_privacy_title).text = content.getTitle(activity)
        view.findViewById<TextView>(R.id.tv_privacy_welcome).text = content.buildWelcomeText(activity)
        view.findViewById<TextView>(R.id.tv_privacy_full).apply {
            text = content.buildFullVersionText(activity, isFirst)
            // 协议链接可点击
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Both handlers dismiss before calling back, so a callback that starts another screen or
        // finishes the activity runs with the dialog already closed.
        view.findViewById<View>(R.id.btn_agree).setOnClickListener {
            dialog.dismiss()
            onAgree()
        }
        view.findViewById<View>(R.id.btn_disagree).setOnClickListener {
            dialog.dismiss()
            onDisagree()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
    }
}
