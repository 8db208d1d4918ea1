/*
 * View helpers: click listeners built by b_2.b from an interval and a block, visibility toggles,
 * and a long toast for fragments.
 */
package com.ralterix.android.moneysavehelper.extensions

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import u3.b_2

/**
 * 设置安全点击监听器，防止快速连续点击
 * 使用方式：
 * button.setSafeClickListener { /* 点击事件 */ }
 * 或者指定防抖间隔：
 * button.setSafeClickListener(1500) { /* 点击事件 */ } // 1500ms内不会重复触发
 */
fun View.setSafeClickListener(
    debounceIntervalMs: Long = 500,
    block: (View) -> Unit
) {
    val safeClickListener = b_2.b(debounceIntervalMs, block)

    setOnClickListener(safeClickListener)

}
/**
 * 设置节流点击监听器（与安全点击效果相同，但命名更明确）
 */
fun View.setThrottledClickListener(
    throttleIntervalMs: Long = 200,
    block: (View) -> Unit
) {
    // Built the same way as setSafeClickListener; only the default interval differs, 200 ms here
    // against 500 ms there.
    val throttledClickListener = b_2.b(throttleIntervalMs, block)
    setOnClickListener(throttledClickListener)
}
/**
 * GONE rather than INVISIBLE, so the view also gives up its space in the layout.
 */
fun View.hide(){
    visibility = View.GONE
}
fun View.show(){
    visibility = View.VISIBLE
}

/**
 * 在 Fragment 上直接调用 Toast
 */
fun Fragment.showLongToast(msg: String) {
    // requireContext() throws if the fragment is detached.
    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).apply { show() }
}
