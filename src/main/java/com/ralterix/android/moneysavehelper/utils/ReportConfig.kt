/*
 * Answers report settings from Koin properties on each call. reportMode is compared exactly, so
 * any other value, or a missing key, makes both mode checks false.
 */
package com.ralterix.android.moneysavehelper.utils

import org.koin.core.component.KoinComponent

/**
 * 上报模式与反馈选项，每次调用时从配置（koin.properties）读取
 */
object ReportConfig : KoinComponent {

    private fun setting(key: String) = getKoin().getProperty(key, "")

    fun isFullMode() = setting("reportMode") == "full"

    fun isLiteMode() = setting("reportMode") == "lite"

    fun isPhoneRequired() = setting("phoneRequired").toBoolean()

    fun isExtendedFeedback() = setting("extendedFeedback").toBoolean()
}
