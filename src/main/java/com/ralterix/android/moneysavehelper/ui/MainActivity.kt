/*
 * Home screen whose three buttons each start one screen. opens wires a button to an explicit
 * Intent through setSafeClickListener, so repeat taps within that listener's interval do not
 * launch the screen again.
 */
package com.ralterix.android.moneysavehelper.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralterix.android.moneysavehelper.R
import com.ralterix.android.moneysavehelper.extensions.setSafeClickListener
import com.ralterix.android.moneysavehelper.ui.screen.AboutUsActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserInfoActivity
import com.ralterix.android.moneysavehelper.ui.screen.UserReportActivity

/**
 * 首页：个人中心、意见反馈、关于我们
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // These calls must follow setContentView, because opens looks the buttons up in the
        // inflated layout.
        opens(R.id.btn_user_info, UserInfoActivity::class.java)
        opens(R.id.btn_user_report, UserReportActivity::class.java)
        opens(R.id.btn_about_us, AboutUsActivity::class.java)
    }

    private fun opens(buttonId: Int, screen: Class<*>) {
        findViewById<View>(buttonId).setSafeClickListener {
            startActivity(Intent(this, screen))
        }
    }
}
