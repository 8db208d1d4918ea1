/*
 * Robolectric tests of the about-us screen. Each test sets Koin properties, seeds a stored user
 * with signIn, builds AboutUsActivity fully set up, then clicks views and checks texts, started
 * Intents and the dialogs shown. Started Intents are popped one at a time, so each browsed or
 * startedClass call consumes exactly one launch and must follow the click that caused it.
 */
package com.ralterix.android.moneysavehelper

import android.app.Activity
import android.content.Intent
import android.view.View
import com.phone580.fzsproductsdk.ui.fragment.LoginManager
import com.ralterix.android.moneysavehelper.ui.MainActivity
import com.ralterix.android.moneysavehelper.ui.SimpleBrowserActivity
import com.ralterix.android.moneysavehelper.ui.screen.AboutUsActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserReportActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** About us by report mode, filing info, log out, cancel account. */
class AboutUsTest : AppTest() {

    /**
     * Settings are written before open so they are in place while the activity is created and set
     * up; signIn always stores a user and only varies the two login flags.
     */
    private fun open(loggedIn: Boolean = false): AboutUsActivity {
        signIn(loggedIn)
        return Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
    }

    /**
     * Fails unless the next started Intent targets SimpleBrowserActivity, then returns its url and
     * title extras under the keys SimpleBrowserActivity.start writes.
     */
    private fun Activity.browsed(): Pair<String?, String?> {
        val intent: Intent = shadowOf(this).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("url") to intent.getStringExtra("title")
    }

    private val service = "https://example.com/service.html?channel=official"
    private val policy = "https://example.com/privacy.html?channel=official"

    @Test
    fun fullModeWiresTheLinksAndShowsTheVersion() {
        setting("reportMode", "full")
        val about = open()
        assertEquals("关于我们", about.binding.titleBar.tvTitle.text.toString())
        // The version text's layout depends on reportMode: full mode has no label, lite puts the
        // channel first with a v before the version, and the remaining case adds a label.
        assertEquals("1.0.3 official 1.0.0", about.binding.tvVersion.text.toString())
        about.click(R.id.tv_user_agreement)
        assertEquals(service to "用户协议", about.browsed())
        about.click(R.id.tv_privacy_policy)
        assertEquals(policy to "隐私协议", about.browsed())
        about.click(R.id.tv_user_report)
        assertEquals(UserReportActivity::class.java.name, about.startedClass())
        about.binding.titleBar.ivBack.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun otherModesShowTheirVersionAndTheAccountSectionByLoginAndGuest() {
        setting("reportMode", "lite")
        assertEquals("official v1.0.3 1.0.0", open().binding.tvVersion.text.toString())
        setting("reportMode", "")
        // Pairs are loggedIn to guest; the account section is hidden only when neither is set, so
        // a guest sees it even while logged out.
        val cases = listOf(false to false, true to false, false to true)
        val shown = cases.map { (loggedIn, guest) ->
            setting("guest", guest.toString())
            val binding = open(loggedIn).binding
            assertEquals("版本号:1.0.3 official 1.0.0", binding.tvVersion.text.toString())
            binding.layoutAccount.visibility
        }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), shown)
    }

    @Test
    fun filingInfoOpensItsLinkInTheBrowser() {
        val about = open()
        // Only a fragment of the filing text is checked, not its full wording.
        assertTrue(about.binding.extraInfoLayout.text.contains("1000"))
        about.binding.extraInfoLayout.performClick()
        assertEquals("https://beian.miit.gov.cn/" to "APP备案查询", about.browsed())
    }

    @Test
    fun logOutAndCancelAccountClearTheUserAfterConfirming() {
        val actions = mapOf(
            R.id.tv_logout to listOf("确定退出登录吗？", "退出成功！"),
            R.id.tv_cancel_account to listOf("注销后该账号的内容将被清除，不可恢复，是否继续注销？", "注销成功！"),
        )
        actions.forEach { (button, texts) ->
            val about = open(loggedIn = true)
            for (dismiss in listOf(R.id.s, R.id.I)) {
                about.click(button)
                latestDialog().click(dismiss)
                assertFalse(latestDialog().isShowing)
            }
            assertTrue(app.isLogin)
            assertNull(about.startedClass())

            about.click(button)
            // Index 1 assumes the confirmation question is the second TextView in the dialog's
            // view tree.
            assertEquals(texts[0], latestDialog().texts()[1])
            // Clicking t must clear the stored user and both login flags, then return to
            // MainActivity.
            latestDialog().click(R.id.t)
            assertNull(runBlocking { store.userInfoFlow().first() })
            assertFalse(app.isLogin)
            assertFalse(LoginManager.getInstance().isLoggedIn)
            assertEquals(MainActivity::class.java.name, about.startedClass())
            // The success text is looked up in the newest dialog, shown after confirming, not in
            // the one just clicked.
            assertTrue(texts[1] in latestDialog().texts())
        }
    }

    @Test
    fun guestsGetTheAgreementsInsteadOfLoggingOut() {
        setting("guest", "true")
        val about = open(loggedIn = true)
        // For guests the same two views open the agreement pages instead, and the login flag is
        // left set.
        about.binding.tvLogout.performClick()
        assertEquals(service to "用户协议", about.browsed())
        about.binding.tvCancelAccount.performClick()
        // The title here differs from the one full mode passes for the same privacy link.
        assertEquals(policy to "隐私政策", about.browsed())
        assertTrue(app.isLogin)
    }
}
