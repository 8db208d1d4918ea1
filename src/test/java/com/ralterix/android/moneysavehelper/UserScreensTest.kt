/*
 * Tests the user center and the feedback screen. User-center checks start from a stored user plus
 * the login flags set by signIn. Feedback checks set Koin flags first, then type into the fields
 * and check the counter, the submit button and the message shown.
 */
package com.ralterix.android.moneysavehelper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.phone580.fzsproductsdk.ui.fragment.LoginManager
import com.ralterix.android.moneysavehelper.ui.MainActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserInfoActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserReportActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The user center, its 注销 and 退出, feedback. */
class UserScreensTest : AppTest() {

    private fun userCenter(loggedIn: Boolean): Activity {
        signIn(loggedIn)
        return Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
    }

    @Test
    fun userCenterShowsTheStoredUserOnlyWhenLoggedIn() {
        for (loggedIn in listOf(true, false)) {
            val screen = userCenter(loggedIn)
            // Logged out, the center shows a placeholder and an empty mobile even though a user is
            // stored.
            val user = if (loggedIn) listOf("小明", "13800000000") else listOf("未登录", "")
            // The full text list in view order is the title, the right action, the nickname, the
            // mobile and the logout button.
            assertEquals(listOf("个人中心", "注销") + user + "退出登录", screen.window.decorView.texts())
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_right).visibility)
            // An avatar drawable is set only when logged in.
            assertEquals(loggedIn, screen.findViewById<ImageView>(R.id.iv_avatar).drawable != null)
            screen.click(R.id.iv_back)
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun cancelAndExitClearTheUserAfterConfirming() {
        // layout_right cancels the account and btn_logout logs out; each confirms in a dialog
        // whose second text is the question.
        mapOf(
            R.id.layout_right to listOf("确定注销账号吗？\n用户数据将会清空不可恢复", "注销成功！"),
            R.id.btn_logout to listOf("确定退出登录吗？", "退出成功！"),
        ).forEach { (button, texts) ->
            val screen = userCenter(loggedIn = true)
            screen.click(button)
            assertEquals(texts[0], latestDialog().texts()[1])
            latestDialog().click(R.id.t)
            assertNull(runBlocking { store.userInfoFlow().first() })
            // Both flags must be false after confirming: the app's isLogin and the sign-in SDK's
            // LoginManager.
            assertFalse(app.isLogin || LoginManager.getInstance().isLoggedIn)
            assertEquals(MainActivity::class.java.name, screen.startedClass())
            // Here success is reported with a plain Toast, unlike the dialog on the about-us
            // screen.
            assertEquals(texts[1], ShadowToast.getTextOfLatestToast())
        }
    }

    /**
     * Flags are written before the activity is built, so they are in place when the screen is
     * created.
     */
    private fun feedback(vararg flags: Pair<String, Boolean>): Activity {
        flags.forEach { setting(it.first, it.second.toString()) }
        return Robolectric.buildActivity(UserReportActivity::class.java).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    @Test
    fun feedbackCountsAndCutsTheContentAndRefusesItEmpty() {
        val report = feedback()
        assertEquals("用户反馈", report.text(R.id.tv_title))
        val submit = report.findViewById<View>(R.id.btn_submit)
        // 201 characters are cut to 200, and the counter shows typed over limit.
        report.type(R.id.et_content, "好".repeat(201))
        assertEquals("好".repeat(200), report.text(R.id.et_content))
        assertEquals("200/200", report.text(R.id.tv_count))
        assertTrue(submit.isEnabled)
        // Empty content disables submit, but performClick still reaches the listener, which shows
        // the empty-content message and keeps the screen open.
        report.type(R.id.et_content, "")
        assertFalse(submit.isEnabled)
        submit.performClick()
        assertTrue("请输入反馈内容！" in latestDialog().texts())
        assertFalse(report.isFinishing)

        report.type(R.id.et_content, "很好用")
        assertEquals("3/200", report.text(R.id.tv_count))
        submit.performClick()
        assertTrue("感谢您的宝贵意见！" in latestDialog().texts())
        assertTrue(report.isFinishing)
    }

    @Test
    fun feedbackFlagsSetTheLimitThePhoneRuleAndTheMessage() {
        // Extended feedback raises the limit to 500 and changes the title; its thanks arrive as a
        // Toast instead of a dialog.
        val extended = feedback("extendedFeedback" to true)
        assertEquals("意见反馈", extended.text(R.id.tv_title))
        extended.type(R.id.et_content, "好".repeat(501))
        assertEquals("500/500", extended.text(R.id.tv_count))
        extended.click(R.id.btn_submit)
        assertEquals("感谢您的宝贵意见！", ShadowToast.getTextOfLatestToast())
        assertTrue(extended.isFinishing)

        // With contact feedback on and a phone required, a 10-digit number is refused and an
        // 11-digit one is accepted; the title also changes without extended feedback.
        val contact = feedback("extendedFeedback" to false, "contactFeedback" to true, "phoneRequired" to true)
        assertEquals("意见反馈", contact.text(R.id.tv_title))
        contact.type(R.id.et_content, "请联系我")
        contact.type(R.id.et_phone, "1380000000")
        contact.click(R.id.btn_submit)
        assertTrue("请输入有效的手机号" in latestDialog().texts())
        assertFalse(contact.isFinishing)
        contact.type(R.id.et_phone, "13800000000")
        contact.click(R.id.btn_submit)
        assertTrue("提交成功，我们会尽快与您联系！" in latestDialog().texts())
        assertTrue(contact.isFinishing)
    }
}
