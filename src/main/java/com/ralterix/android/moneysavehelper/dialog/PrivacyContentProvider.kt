/*
 * Supplies the texts PrivacyDialog shows; PrivacyDialog passes its isFirst flag to
 * buildFullVersionText as isFull.
 */
package com.ralterix.android.moneysavehelper.dialog

import android.content.Context

/**
 * 隐私弹窗的内容：标题、欢迎语和“查看完整版”协议链接
 */
interface PrivacyContentProvider {
    fun getTitle(context: Context): CharSequence
    fun buildWelcomeText(context: Context): CharSequence
    fun buildFullVersionText(context: Context, isFull: Boolean): CharSequence
}
