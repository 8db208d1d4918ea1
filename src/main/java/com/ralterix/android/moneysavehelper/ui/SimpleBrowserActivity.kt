/*
 * Shows one web page. start packs a url and a title into an Intent, and onCreate reads them back
 * into the title text and the WebView. The back icon finishes the screen.
 */
package com.ralterix.android.moneysavehelper.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.ralterix.android.moneysavehelper.R

/**
 * 简单浏览器：标题栏显示标题，WebView 加载 url
 */
class SimpleBrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_browser)
        // A missing title extra gives null, which leaves the title text blank.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // A missing url extra is replaced by an empty string, so loadUrl never receives null.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, url: String, title: String?) {
            context.startActivity(
                Intent(context, SimpleBrowserActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
