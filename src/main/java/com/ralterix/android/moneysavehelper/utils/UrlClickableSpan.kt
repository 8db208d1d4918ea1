/*
 * Makes a span of text open the given url and title in SimpleBrowserActivity when tapped, drawn in
 * a fixed colour.
 */
package com.ralterix.android.moneysavehelper.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ralterix.android.moneysavehelper.ui.SimpleBrowserActivity

class UrlClickableSpan(private val url: String, private val color: Int, private val title: String?) : ClickableSpan() {
  override fun onClick(widget: View) {
    SimpleBrowserActivity.start(widget.context, url, title)
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.color = color
    // This runs after super.updateDrawState, so it overrides the underline that the default link
    // style sets.
    ds.isUnderlineText = false
  }
}
