/*
 * Returns the policy and service URLs from Koin properties, appending the injected channel name
 * directly with no separator.
 */
package com.ralterix.android.moneysavehelper.utils

import channel.ChannelInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UrlProvider : KoinComponent {

    val policyUrl: String by lazy {
        // The lazy delegate reads the property once on first access, and later changes to it are
        // ignored.
        getKoin().getProperty("policyUrl", "")
    }
    val serviceUrl: String by lazy {
        getKoin().getProperty("serviceUrl", "")
    }
    val channelInfo: ChannelInfo by inject()

    fun buildPolicyUrl() = policyUrl + channelInfo.channel
    fun buildServiceUrl() = serviceUrl + channelInfo.channel
}
