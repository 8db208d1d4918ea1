/*
 * Base for the Robolectric tests. The runner creates App for each test, App's onCreate starts
 * Koin, and stopApp stops it afterwards so the next test's App can start it again. Helpers reach
 * Koin through GlobalContext, so they only work while a test is running.
 */
package com.ralterix.android.moneysavehelper

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.phone580.fzsproductsdk.ui.fragment.LoginManager
import com.ralterix.android.repository.datastore.UserDataStore
import com.ralterix.android.repository.datastore.UserInfo
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app as Robolectric starts it for each test; Koin, which App starts, is stopped after. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopApp() = stopKoin()

    /**
     * FeatureFlags and ReportConfig read properties on every call, so a value set here takes
     * effect on their next read without restarting anything.
     */
    fun setting(key: String, value: String) = GlobalContext.get().setProperty(key, value)

    val store get() = GlobalContext.get().get<UserDataStore>()

    /** A stored user, and the app and the sign-in SDK logged in or not. */
    fun signIn(loggedIn: Boolean) {
        // The user is stored whatever loggedIn is, so screens must decide from the login flags
        // alone.
        store.save(UserInfo("小明", "13800000000"))
        app.isLogin = loggedIn
        LoginManager.getInstance().isLoggedIn = loggedIn
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Pops the next started Intent, so each call consumes one; the result is null when nothing was
     * started.
     */
    fun Activity.startedClass() = shadowOf(this).nextStartedActivity?.component?.className

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /** The texts a view shows, its own and its children's. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    /**
     * Walks the window's decor view depth-first, so frame or title views around the content are
     * included, in view order.
     */
    fun Dialog.texts() = window!!.decorView.texts()
}
