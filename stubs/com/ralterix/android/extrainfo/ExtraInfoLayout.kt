// Stand-in for the filing-info module, whose server can't be had here: the mediator shows one item
// for the app id and package it is given, and passes that item on when it is tapped.
package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExtraInfoLayout(context: Context, attrs: AttributeSet?) : TextView(context, attrs)

class ExtraInfoItem(val title: String, val link: String?)

class ExtraInfoLayoutMediator(private val layout: ExtraInfoLayout) {

    fun attach(scope: CoroutineScope, appId: String, appPackage: String, onClick: (ExtraInfoItem) -> Unit) {
        scope.launch {
            val item = ExtraInfoItem("APP备案：$appPackage $appId", "https://beian.miit.gov.cn/")
            layout.text = item.title
            layout.setOnClickListener { onClick(item) }
        }
    }
}
