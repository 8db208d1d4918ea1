/*
 * Supplies the text of the user-agreement and privacy dialog as styled spanned strings built from
 * the caller's Context. The welcome text stacks a heading that embeds the business ID from
 * AdConfigCache, an intro paragraph, a promise heading, two bullet points and a closing line, with
 * spacer runs between them whose heights scale with screen density. The full-version line joins
 * fixed text with two clickable titles that point at the service and privacy URLs, which are
 * resolved once when the object is created.
 */
package com.ralterix.android.moneysavehelper.dialog

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.moneysavehelper.R
import com.ralterix.android.moneysavehelper.utils.UrlClickableSpan
import com.ralterix.android.moneysavehelper.utils.UrlProvider
import org.koin.core.component.KoinComponent
import v2.c

/**
 * 默认隐私政策内容提供者。
 */
class PrivacyPolicyContent : PrivacyContentProvider, KoinComponent {
    @JvmField
    val privacyUrl: String = UrlProvider.buildPolicyUrl()
    @JvmField
    val serviceUrl: String = UrlProvider.buildServiceUrl()

    /**
     * Fixed title; the context argument is not read.
     */
    override fun getTitle(context: Context): CharSequence = "用户协议和隐私政策"

    override fun buildWelcomeText(context: Context): CharSequence {
        // Read on every call, so each build of the welcome text uses whatever ID the cache holds
        // at that moment.
        val appId = AdConfigCache.getBusinessId()
        return buildSpannedString {
            append(
                c.a(
                    "欢迎来到" + context.resources.getString(R.string.a) + "!" + appId + ":",
                    ForegroundColorSpan(context.getColor(R.color.a)),
                    AbsoluteSizeSpan(16, true)
                )
            ).append("\n")
            // 以 dp 为单位的竖直间距
            append(c.a("[space]", d4.a_2((4 * context.resources.displayMetrics.density).toInt())))
            append("       我们非常重视您的个人信息和隐私保护。我们将通过相关用户隐私协议帮助您了解我们处理您个人信息的详情，以及您所享有的权利。如果您未满14周岁，请在您监护人的陪同下阅读前述内容，并征得监护人同意后使用我们的产品与服务。\n")
            // Spacer heights are dp values multiplied by displayMetrics.density and truncated by
            // toInt(): 10 dp at density 2.75 gives 27.5, which becomes 27 px.
            append(c.a("[space]", d4.a_2((10 * context.resources.displayMetrics.density).toInt())))
            append(
                c.a(
                    "我们承诺：",
                    ForegroundColorSpan(context.getColor(R.color.a)),
                    AbsoluteSizeSpan(16, true)
                )
            ).append("\n")
            append(c.a("[space]", d4.a_2((5 * context.resources.displayMetrics.density).toInt())))
            // The bullets use 14 while the headings use 16, and AbsoluteSizeSpan's second argument
            // true makes both sizes dp. Each bullet string ends in a newline and is followed by
            // another, which leaves a blank line after it.
            append(
                c.a(
                    "* 我们不会默认开启相关权限，当涉及重要或敏感的权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启:如您不同意开启权限，将不会影响其他非相关业务功能的正常使用。\n",
                    ForegroundColorSpan(context.getColor(R.color.a)),
                    AbsoluteSizeSpan(14, true)
                )
            ).append("\n")
            append(
                c.a(
                    "* 针对个人敏感信息，我们会单独弹窗征得您的同意后进行处理。\n",
                    ForegroundColorSpan(context.getColor(R.color.a)),
                    AbsoluteSizeSpan(14, true)
                )
            ).append("\n")
            append(c.a("[space]", d4.a_2((4 * context.resources.displayMetrics.density).toInt())))
            // Only this closing line takes R.color.b; every other coloured run in the welcome text
            // uses R.color.a.
            append(
                c.a(
                    "如您有任何疑问，您可以联系我方客服进行解决！",
                    ForegroundColorSpan(context.getColor(R.color.b)),
                    AbsoluteSizeSpan(16, true)
                )
            )
        }
    }

    override fun buildFullVersionText(context: Context, isFull: Boolean): CharSequence =
        buildSpannedString {
            // Produces 查看完整版《服务协议》和《隐私协议》. Only the two bracketed titles carry a UrlClickableSpan,
            // each with its URL, the R.color.e colour and a short label.
            append("查看完整版")
            append(
                c.a(
                    "《服务协议》",
                    UrlClickableSpan(
                        serviceUrl,
                        ContextCompat.getColor(
                            context,
                            R.color.e
                        ),
                        "服务协议"
                    )
                )
            )
            append("和")
            append(
                c.a(
                    "《隐私协议》",
                    UrlClickableSpan(privacyUrl, ContextCompat.getColor(context, R.color.e), "隐私协议")
                )
            )
        }
}
