/*
 * Shows a short-lived QMUI tip dialog as a toast, and the Fragment overload forwards to the
 * activity version. A null message shows nothing, and onDismiss is then never run.
 */
package com.ralterix.android.moneysavehelper.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.launch

fun Fragment.showToast(
    msg: CharSequence?,
    type: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    dismissDelay: Long = 1500L,
    onDismiss: (() -> Unit)? = null
) {
    // requireActivity() throws IllegalStateException when the fragment is not attached to an
    // activity.
    requireActivity().showToast(msg, type, dismissDelay, onDismiss)
}

fun FragmentActivity.showToast(
    msg: CharSequence?,
    type: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    dismissDelay: Long = 1500L,
    onDismiss: (() -> Unit)? = null
) {
    if (msg != null) {
        val dialog = QMUITipDialog.Builder(this)
            .setIconType(type)
            .setTipWord(msg)
            .create(false)
        dialog.show()
        // Whatever closes the dialog, onDismiss is called through this listener.
        dialog.setOnDismissListener { onDismiss?.invoke() }
        // 延迟指定时间后自动关闭
        lifecycleScope.launch {
            kotlinx.coroutines.delay(dismissDelay)
            dialog.dismiss()
        }
    }
}
