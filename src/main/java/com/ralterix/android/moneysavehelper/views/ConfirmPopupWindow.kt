/*
 * Shows a full-screen PopupWindow whose content comes from PopupAlertDialogBinding, configured
 * through a nested builder. The builder creates the popup at construction, and each with method
 * writes straight into the popup's views or listener fields. Calling create forces f, c and d
 * visible and returns the same popup, and show places it centred. A click on c or d dismisses the
 * popup and then runs the builder's cancel or confirm listener.
 */
package com.ralterix.android.moneysavehelper.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.ralterix.android.moneysavehelper.databinding.PopupAlertDialogBinding

class ConfirmPopupWindow(context: Context, builder: ConfirmPopupWindowBuilder?) : PopupWindow() {

  /**
   * Assigned in init, which runs before the builder's popupWindow field is stored, so the with
   * methods can always read it.
   */
  private lateinit var bindview: PopupAlertDialogBinding

  class ConfirmPopupWindowBuilder(private val context: Context) {
    /**
     * Passing this lets the click listeners read the builder's listener fields at click time, so
     * assignments made after construction still take effect.
     */
    private val popupWindow: ConfirmPopupWindow = ConfirmPopupWindow(context, this)
    var mCancelListener: () -> Unit = {}
    var mConfirmListener: () -> Unit = {}

    fun withCancelText(content: String): ConfirmPopupWindowBuilder {
      val binding = popupWindow.bindview
      binding.c.visibility = View.VISIBLE
      binding.c.text = content
      return this
    }

    fun withConfirmText(content: String): ConfirmPopupWindowBuilder {
      val binding = popupWindow.bindview
      binding.d.visibility = View.VISIBLE
      binding.d.text = content
      return this
    }

    fun withTitle(content: String): ConfirmPopupWindowBuilder {
      val binding = popupWindow.bindview
      binding.f.visibility = View.VISIBLE
      binding.f.text = content
      return this
    }
    fun withTitleGravity(gravity:Int): ConfirmPopupWindowBuilder {
      val binding = popupWindow.bindview
      binding.f.gravity = gravity
      return this
    }

    fun withConfirmCallback(callback: () -> Unit): ConfirmPopupWindowBuilder {
      mConfirmListener = callback
      return this
    }

    fun withMessage(content: String): ConfirmPopupWindowBuilder {
      val messageTextView = popupWindow.bindview.g
      messageTextView.visibility = View.VISIBLE
      messageTextView.text = content
      return this
    }

    /**
     * f, c and d become visible here even if their setters were never called, while g stays hidden
     * unless withMessage ran.
     */
    fun create(): ConfirmPopupWindow {
      val binding = popupWindow.bindview
      binding.f.visibility = View.VISIBLE
      binding.c.visibility = View.VISIBLE
      binding.d.visibility = View.VISIBLE
      return popupWindow
    }

    companion object {
      fun newBuilder(context: Context): ConfirmPopupWindowBuilder {
        return ConfirmPopupWindowBuilder(context)
      }
    }
  }

  init {
    this.bindview = PopupAlertDialogBinding.inflate(LayoutInflater.from(context))
    contentView = bindview.root
    width = WindowManager.LayoutParams.MATCH_PARENT
    height = WindowManager.LayoutParams.MATCH_PARENT
    isOutsideTouchable = true
    // Turning clipping off, together with MATCH_PARENT sizing, lets the dimmed background extend
    // past the screen bounds.
    isClippingEnabled = false
    setBackgroundDrawable(ColorDrawable(Color.parseColor("#88000000")))
    bindview.c.setOnClickListener { view: View ->
      dismiss()
      // dismiss runs first, so the popup is already closed when the listener runs, and a null
      // builder means no callback.
      builder?.mCancelListener?.invoke()
    }
    bindview.d.setOnClickListener { view: View ->
      dismiss()
      builder?.mConfirmListener?.invoke()
    }
  }
  fun show(){
    showAtLocation(contentView, Gravity.CENTER, 0, 0)
  }

}
