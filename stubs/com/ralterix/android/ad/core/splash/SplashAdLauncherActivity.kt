// Stand-in for the ad SDK's splash launcher (ads are not rebuilt here): it shows no ad. Until the
// user has agreed, it asks the app for consent; the agreement is remembered, then it opens the
// app's main screen and closes. An aborted chain only closes.
package com.ralterix.android.ad.core.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.android.ad.core.LaunchChain

abstract class SplashAdLauncherActivity : AppCompatActivity() {

    abstract fun navigateToMain()

    abstract fun showPrivacyDialog(chain: LaunchChain, isFirst: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("ad_sdk", MODE_PRIVATE)
        if (prefs.getBoolean("privacy_agreed", false)) {
            enter()
            return
        }
        val isFirst = !prefs.getBoolean("privacy_asked", false)
        prefs.edit().putBoolean("privacy_asked", true).apply()
        val chain = LaunchChain(
            onProceed = {
                prefs.edit().putBoolean("privacy_agreed", true).apply()
                enter()
            },
            onAbort = ::finish,
        )
        showPrivacyDialog(chain, isFirst)
    }

    private fun enter() {
        navigateToMain()
        finish()
    }
}
