/*
 * Tests the shared UI helpers against a MainActivity built for each test: tip and long toasts,
 * throttled click listeners, visibility extensions, the BaseFragment hooks, the rich logout dialog
 * and the confirm popup. Time moves only when pass runs the main looper. Dialogs are reached
 * through ShadowDialog's record of the latest one shown.
 */
package com.ralterix.android.moneysavehelper

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ralterix.android.moneysavehelper.extensions.hide
import com.ralterix.android.moneysavehelper.extensions.setSafeClickListener
import com.ralterix.android.moneysavehelper.extensions.setThrottledClickListener
import com.ralterix.android.moneysavehelper.extensions.show
import com.ralterix.android.moneysavehelper.extensions.showLongToast
import com.ralterix.android.moneysavehelper.extensions.showToast
import com.ralterix.android.moneysavehelper.ui.MainActivity
import com.ralterix.android.moneysavehelper.ui.screen.BaseFragment
import com.ralterix.android.moneysavehelper.utils.LogoutDialogs
import com.ralterix.android.moneysavehelper.utils.UrlClickableSpan
import com.ralterix.android.moneysavehelper.views.ConfirmPopupWindow
import com.ralterix.android.moneysavehelper.views.ConfirmPopupWindow.ConfirmPopupWindowBuilder
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

/** Tip toasts, click helpers, fragment base, rich logout dialog, confirm popup. */
class HelpersTest : AppTest() {

    /**
     * JUnit creates the class anew for each test, so each test gets its own host; controller is
     * kept so the lifecycle can be driven later.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val host = controller.get()

    /**
     * Runs main-looper tasks due within ms while advancing the clock; pass(999) then pass(1)
     * crosses a 1000 ms delay exactly.
     */
    private fun pass(ms: Long) = ShadowLooper.idleMainLooper(ms, MILLISECONDS)

    /**
     * Records hook calls in order; its binding is a bare FrameLayout, since only hook order and
     * binding lifetime are under test.
     */
    class Probe : BaseFragment<ViewBinding>() {
        val calls = mutableListOf<String>()
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            ViewBinding { FrameLayout(inflater.context) }
        override fun initView() { calls += "initView" }
        override fun initListeners() { calls += "initListeners" }
        override fun initData() { calls += "initData" }
        override fun loadData() { calls += "loadData" }
    }

    @Test
    fun tipToastShowsThenDismissesAfterTheDelayAndCallsBack() {
        var dismissed = 0
        host.showToast("已保存", dismissDelay = 1000) { dismissed++ }
        val tip = latestDialog()
        assertTrue(tip is QMUITipDialog && tip.isShowing && "已保存" in tip.texts())
        // The tip stays for the full dismissDelay: still showing at 999 ms, gone at 1000, with the
        // callback run once.
        pass(999)
        assertTrue(tip.isShowing)
        pass(1)
        assertFalse(tip.isShowing)
        assertEquals(1, dismissed)

        val shown = ShadowDialog.getShownDialogs().size
        // A null message shows nothing, checked by the unchanged count of shown dialogs.
        host.showToast(null)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        // From a fragment, showToast still reaches a tip dialog, while showLongToast produces a
        // plain Toast.
        fragment.showToast("片段")
        assertTrue("片段" in latestDialog().texts())
        fragment.showLongToast("提示")
        assertEquals("提示", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clickHelpersIgnoreClicksWithinTheIntervalAfterAnAcceptedOne() {
        val view = View(host)
        var clicks = 0
        view.setSafeClickListener { clicks++ }
        view.performClick()
        // The safe listener's interval is 500 ms here: a click 499 ms after an accepted one is
        // dropped, and one at 500 ms passes.
        pass(499)
        view.performClick()
        assertEquals(1, clicks)
        pass(1)
        view.performClick()
        assertEquals(2, clicks)

        // The new listener accepts its first click at once, then drops a click 199 ms later.
        view.setThrottledClickListener { clicks++ }
        view.performClick()
        pass(199)
        view.performClick()
        assertEquals(3, clicks)

        view.hide()
        assertEquals(View.GONE, view.visibility)
        view.show()
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun fragmentBaseInitialisesInOrderAndLoadsOncePerVisibleView() {
        val fragments = host.supportFragmentManager
        val probe = Probe()
        fragments.beginTransaction().add(android.R.id.content, probe).commitNow()
        // Adding the fragment runs all four hooks once, in this order.
        assertEquals(listOf("initView", "initListeners", "initData", "loadData"), probe.calls)
        // Pausing and resuming the activity must not load again.
        controller.pause().resume()
        assertEquals(1, probe.calls.count { it == "loadData" })

        // Detaching destroys the fragment's view, after which binding throws; attaching again
        // builds a new view, and that view loads once more.
        fragments.beginTransaction().detach(probe).commitNow()
        assertThrows(NullPointerException::class.java) { probe.binding }
        fragments.beginTransaction().attach(probe).commitNow()
        assertEquals(2, probe.calls.count { it == "loadData" })

        val hidden = Probe()
        // A fragment added hidden gets every hook except loadData.
        fragments.beginTransaction().add(android.R.id.content, hidden).hide(hidden).commitNow()
        assertEquals(listOf("initView", "initListeners", "initData"), hidden.calls)
    }

    @Test
    fun richLogoutDialogHasTappableLinksAndLogsOutBeforeClosing() {
        val message = SpannableString("阅读《隐私协议》")
        // The message is 8 characters long, and the span covers characters 2 to 8, the bracketed
        // title.
        message.setSpan(UrlClickableSpan("https://example.com/p", 0, "隐私协议"), 2, 8, 0)
        var showingAtLogout: Boolean? = null
        // The callback records whether the dialog is still up when logout runs; true proves logout
        // comes before the dismiss.
        LogoutDialogs.showRichLogoutDialog(host, message) { showingAtLogout = latestDialog().isShowing }
        val dialog = latestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.v).movementMethod is LinkMovementMethod)
        // This dialog variant must have no view with id I.
        assertNull(dialog.findViewById<View>(R.id.I))
        dialog.click(R.id.t)
        assertEquals(true, showingAtLogout)
        assertFalse(dialog.isShowing)

        showingAtLogout = null
        LogoutDialogs.showRichLogoutDialog(host, message) { showingAtLogout = true }
        // Clicking s closes the dialog without calling logout.
        latestDialog().click(R.id.s)
        assertFalse(latestDialog().isShowing)
        assertNull(showingAtLogout)
    }

    @Test
    fun confirmPopupShowsItsTextsFullScreenAndCallsBackAfterDismissing() {
        val events = mutableListOf<String>()
        val builder = ConfirmPopupWindowBuilder.newBuilder(host)
            .withTitle("提示").withTitleGravity(Gravity.CENTER).withMessage("确定吗？")
            .withCancelText("否").withConfirmText("是")
        lateinit var popup: ConfirmPopupWindow
        // popup is lateinit so the callbacks can read isShowing; both events log false, proving
        // each callback runs after the popup dismisses.
        popup = builder.withConfirmCallback { events += "confirm ${popup.isShowing}" }.create()
        // The cancel listener is set on the builder after create, and the test still expects it to
        // fire.
        builder.mCancelListener = { events += "cancel ${popup.isShowing}" }
        popup.show()
        assertTrue(popup.isShowing)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, popup.width)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, popup.height)
        // Texts appear in view order: title, message, cancel text, confirm text.
        assertEquals(listOf("提示", "确定吗？", "否", "是"), popup.contentView.texts())
        assertEquals(Gravity.CENTER, popup.contentView.findViewById<TextView>(R.id.f).gravity)
        // Clicking d gives the confirm event and c the cancel event; show is called again between
        // them because each click closes the popup.
        popup.contentView.findViewById<View>(R.id.d).performClick()
        popup.show()
        popup.contentView.findViewById<View>(R.id.c).performClick()
        assertEquals(listOf("confirm false", "cancel false"), events)

        // A builder with nothing set shows f, c and d and hides g.
        val bare = ConfirmPopupWindowBuilder.newBuilder(host).create().contentView
        assertEquals(
            listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.f, R.id.c, R.id.d, R.id.g).map { bare.findViewById<View>(it).visibility },
        )
    }
}
