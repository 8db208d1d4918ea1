/*
 * Each call reads Koin properties anew; only the text true, in any letter case, turns a flag on.
 */
package com.ralterix.android.moneysavehelper.extensions

import org.koin.core.component.KoinComponent

/**
 * 功能开关，每次调用时从配置（koin.properties）读取
 */
object FeatureFlags : KoinComponent {

    fun isGuest() = getKoin().getProperty("guest", "").toBoolean()

    fun isContactFeedback() = getKoin().getProperty("contactFeedback", "").toBoolean()
}
