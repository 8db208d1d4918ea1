/*
 * Plugs the app's main screen and privacy dialog into the splash-ad launcher base class. When
 * asked, it shows PrivacyDialog, and the launch chain goes on if the user agrees or stops if they
 * refuse. Navigation opens MainActivity.
 */
package com.ralterix.android.moneysavehelper.ui

import android.content.Intent
import com.ralterix.android.ad.core.LaunchChain
import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity
import com.ralterix.android.moneysavehelper.dialog.PrivacyDialog
import org.koin.core.component.KoinComponent

/**
 * 应用启动器 Activity：
 * - 展示开屏广告
 * - 展示隐私权限弹窗
 */
class LauncherActivity : SplashAdLauncherActivity(), KoinComponent {

    override fun navigateToMain() {
        val launchIntent = Intent( this, MainActivity::class.java)
        startActivity( launchIntent)
    }
    override fun showPrivacyDialog( chain: LaunchChain, isFirst: Boolean) {
        // Agreeing resumes the chain with an empty callback; refusing aborts it.
        PrivacyDialog(
            activity = this,
            isFirst = isFirst,
            onAgree = { chain.proceed {} },
            onDisagree = { chain.abort() }
        ).showDialog()
    }

}
