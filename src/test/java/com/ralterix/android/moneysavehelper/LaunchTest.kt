/*
 * Tests the launch flow. The launcher shows the privacy dialog; agreeing opens home and is
 * remembered, while disagreeing closes the launcher and asks again next time. The dialog's
 * agreement spans open the browser with their url and title. Every launch goes through the package
 * manager's launch Intent, so the manifest's launcher entry is checked too.
 */
package com.ralterix.android.moneysavehelper

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.ralterix.android.moneysavehelper.ui.LauncherActivity
import com.ralterix.android.moneysavehelper.ui.MainActivity
import com.ralterix.android.moneysavehelper.ui.SimpleBrowserActivity
import com.ralterix.android.moneysavehelper.ui.screen.AboutUsActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserInfoActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserReportActivity
import com.ralterix.android.moneysavehelper.utils.UrlClickableSpan
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Launch with privacy consent, the agreement links, home. */
class LaunchTest : AppTest() {

    /** Starts the launcher as Android does, from the manifest's MAIN/LAUNCHER intent. */
    private fun launch(): Activity {
        // !! fails the test if the manifest declares no launcher activity for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LauncherActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
    }

    @Test
    fun agreeingOpensHomeAndIsRemembered() {
        val launcher = launch()
        val dialog = latestDialog()
        val texts = dialog.texts()
        assertEquals("用户协议和隐私政策", texts[0])
        // Only the welcome text's prefix is compared.
        assertTrue(texts[1].startsWith("欢迎来到省钱助手!1000:"))
        assertEquals("查看完整版《服务协议》和《隐私协议》", texts[2])

        // Agreeing must close the dialog, start MainActivity and finish the launcher.
        dialog.click(R.id.btn_agree)
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, launcher.startedClass())
        assertTrue(launcher.isFinishing)

        // A second launch in the same test shows no new dialog and goes straight home, so consent
        // outlives the launcher activity.
        val shown = ShadowDialog.getShownDialogs().size
        val again = launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, again.startedClass())
    }

    @Test
    fun disagreeingClosesTheLauncherAndAsksAgainNextTime() {
        val launcher = launch()
        // Disagreeing finishes the launcher without starting anything.
        latestDialog().click(R.id.btn_disagree)
        assertTrue(launcher.isFinishing)
        assertNull(launcher.startedClass())

        // Refusal is not remembered, so the next launch shows the dialog again.
        launch()
        assertTrue(latestDialog().isShowing)
    }

    @Test
    fun agreementLinksOpenTheBrowserWithTheirUrlAndTitle() {
        val launcher = launch()
        val full = latestDialog().findViewById<TextView>(R.id.tv_privacy_full)
        // Exactly two UrlClickableSpan objects are expected, paired with the expected links in the
        // order getSpans returns them.
        val spans = (full.text as Spanned).getSpans(0, full.text.length, UrlClickableSpan::class.java)
        val expected = listOf(
            "https://example.com/service.html?channel=official" to "服务协议",
            "https://example.com/privacy.html?channel=official" to "隐私协议",
        )
        assertEquals(expected.size, spans.size)
        // Calling onClick directly skips touch handling. Each started Intent is then built into a
        // real SimpleBrowserActivity, which must show the title, load the url and finish on back.
        spans.zip(expected).forEach { (span, link) ->
            span.onClick(full)
            val intent = shadowOf(launcher).nextStartedActivity
            val browser = Robolectric.buildActivity(SimpleBrowserActivity::class.java, intent).setup().get()
            assertEquals(link.second, browser.text(R.id.tv_title))
            assertEquals(link.first, shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            browser.click(R.id.iv_back)
            assertTrue(browser.isFinishing)
        }
    }

    @Test
    fun homeOpensUserCenterFeedbackAndAboutUs() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Buttons are clicked one at a time, and startedClass pops each Intent, so every check
        // sees only its own launch.
        mapOf(
            R.id.btn_user_info to UserInfoActivity::class.java,
            R.id.btn_user_report to UserReportActivity::class.java,
            R.id.btn_about_us to AboutUsActivity::class.java,
        ).forEach { (button, screen) ->
            home.click(button)
            assertEquals(screen.name, home.startedClass())
        }
    }
}
