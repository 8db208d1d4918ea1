package com.ralterix.android.moneysavehelper.utils

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralterix.android.moneysavehelper.R

object LogoutDialogs {

    /**
     * 显示原始退出登录确认对话框
     *
     * @param context 上下文
     * @param message 提示消息
     * @param onLogout 退出登录的回调
     */
    fun showLogoutDialog(
        context: Context,
        message: String?,
        onLogout: () -> Unit,
    ) {
        // A new Dialog is built on every call, so nothing carries over between calls and repeated
        // calls stack separate dialogs.
        val alertDialog = Dialog(context, R.style.a)

        // 使用提供的布局文件加载视图
        val dialogView = LayoutInflater.from(context).inflate(R.layout.r, null)

        // 设置点击事件
        dialogView.findViewById<View>(R.id.t).setOnClickListener {
            // The handler receives the dialog created in this call, so it dismisses only this
            // instance.
            onPrimaryLogoutClick(onLogout, alertDialog, it)

        }

        // 设置消息文本
        message?.let {
            // When message is null the TextView keeps whatever text the layout gives it.
            dialogView.findViewById<TextView>(R.id.v).text = it
        }

        // 设置取消按钮点击事件
        dialogView.findViewById<View>(R.id.s).setOnClickListener {
            onPrimaryCancelClick(alertDialog, it)
        }
        dialogView.findViewById<View>(R.id.I).setOnClickListener {
            onPrimaryCloseClick(alertDialog, it)
        }

        // 应用对话框配置
        alertDialog.setContentView(dialogView)
        // Outside touches and back presses dismiss the dialog without invoking onLogout, the same
        // result as the dismiss-only handlers.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * 显示退出登录确认对话框
     *
     * @param context 上下文
     * @param message 提示消息
     * @param onLogout 退出登录的回调
     */
    fun showLogoutConfirmDialog(
        context: Context,
        message: String?,
        onLogout: () -> Unit,
    ) {
        // This is the same setup as showLogoutDialog on the same layout r, with only the click
        // handlers changed.
        val alertDialog = Dialog(context, R.style.a)

        // 使用提供的布局文件加载视图
        val dialogView = LayoutInflater.from(context).inflate(R.layout.r, null)

        // 设置点击事件
        dialogView.findViewById<View>(R.id.t).setOnClickListener {
            onSecondaryLogoutClick(onLogout, alertDialog, it)
        }

        // 设置消息文本
        message?.let {
            dialogView.findViewById<TextView>(R.id.v).text = it
        }

        // 设置取消按钮点击事件
        dialogView.findViewById<View>(R.id.s).setOnClickListener {
            onSecondaryCancelClick(alertDialog, it)
        }
        dialogView.findViewById<View>(R.id.I).setOnClickListener {
            onSecondaryCloseClick(alertDialog, it)
        }

        // 应用对话框配置
        alertDialog.setContentView(dialogView)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * 显示带富文本消息的退出登录对话框
     *
     * @param context 上下文
     * @param message 提示消息（支持富文本格式）
     * @param onLogout 退出登录的回调
     */
    fun showRichLogoutDialog(
        context: Context,
        message: CharSequence?,
        onLogout: () -> Unit,
    ) {
        val alertDialog = Dialog(context, R.style.a)

        // 使用提供的布局文件加载视图
        val dialogView = LayoutInflater.from(context).inflate(R.layout.t, null)

        // 设置点击事件
        dialogView.findViewById<View>(R.id.t).setOnClickListener {
            onRichLogoutClick(onLogout, alertDialog, it)
        }

        // 设置消息文本
        message?.let {
            val textView = dialogView.findViewById<TextView>(R.id.v)
            textView.text = it
            // Without LinkMovementMethod, ClickableSpans inside a CharSequence message would draw
            // but not respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        // 设置取消按钮点击事件
        dialogView.findViewById<View>(R.id.s).setOnClickListener {
            onRichCancelClick(alertDialog, it)
        }
        // The safe call skips the listener when the inflated layout has no view with id I.
        dialogView.findViewById<View?>(R.id.I)?.setOnClickListener {
            onRichCloseClick(alertDialog, it)
        }

        // 应用对话框配置
        alertDialog.setContentView(dialogView)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    private fun onPrimaryLogoutClick(
        onLogout: () -> Unit,
        dialog: Dialog,
        view: View,
    ) {
        // onLogout runs before dismiss, so if the callback throws, the dialog stays open.
        onLogout.invoke()
        dialog.dismiss()
    }

    private fun onPrimaryCancelClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
    }

    private fun onPrimaryCloseClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
    }

    private fun onSecondaryLogoutClick(
        onLogout: () -> Unit,
        dialog: Dialog,
        view: View,
    ) {
        onLogout.invoke()
        dialog.dismiss()
    }

    private fun onSecondaryCancelClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
    }

    private fun onSecondaryCloseClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
    }

    private fun onRichLogoutClick(
        onLogout: () -> Unit,
        dialog: Dialog,
        view: View,
    ) {
        onLogout.invoke()
        dialog.dismiss()
    }

    private fun onRichCancelClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
    }

    private fun onRichCloseClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
    }
}
