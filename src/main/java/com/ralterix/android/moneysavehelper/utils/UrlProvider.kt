package com.ralterix.android.moneysavehelper.utils

import f7.b_2
import m2.d
import u6.a_2

object UrlProvider : a_2 {

    val policyUrl: String by lazy {
        o().i<String>("policyUrl", "")
    }
    val serviceUrl: String by lazy {
        o().i<String>("serviceUrl", "")
    }
    val channelInfo: d by lazy(b_2.b()) {
        o().l().d().e<d>(d::class, null, null)
    }

    /**
     * Both base URLs and the channel are read lazily on first use, then reused for every later
     * build.
     */
    fun buildPolicyUrl() = policyUrl + channelInfo.channel
    fun buildServiceUrl() = serviceUrl + channelInfo.channel
}
