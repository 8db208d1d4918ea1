/*
 * Builds the About screen: a title bar with a back button, version text made from a fixed version
 * string, the channel name and the ad SDK version, and rows that differ by `ReportConfig` mode. In
 * full mode, the agreement, privacy and report rows open the browser or the report screen. When
 * neither full nor lite mode applies, the account section is shown or hidden based on login state
 * and the guest flag. The logout and cancel-account buttons open policy pages for guests. For
 * other users they confirm in a dialog, make a blocking repository call, clear the login state and
 * return to `MainActivity`.
 */
package com.ralterix.android.moneysavehelper.ui.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import channel.ChannelInfo
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.utils.StatusBarHelper
import com.ralterix.android.extrainfo.ExtraInfoLayoutMediator
import com.ralterix.android.moneysavehelper.App
import com.ralterix.android.moneysavehelper.R
import com.ralterix.android.moneysavehelper.databinding.ActivityAboutUsBinding
import com.ralterix.android.moneysavehelper.extensions.FeatureFlags
import com.ralterix.android.moneysavehelper.extensions.showToast
import com.ralterix.android.moneysavehelper.ui.BaseActivity
import com.ralterix.android.moneysavehelper.ui.MainActivity
import com.ralterix.android.moneysavehelper.ui.SimpleBrowserActivity
import com.ralterix.android.moneysavehelper.utils.LogoutDialogs
import com.ralterix.android.moneysavehelper.utils.ReportConfig
import com.ralterix.android.moneysavehelper.utils.UrlProvider
import com.ralterix.android.repository.repo.login.LoginRepository
import com.phone580.fzsproductsdk.ui.fragment.LoginManager
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class AboutUsActivity : BaseActivity() {

    /**
     * Injected lazily, so the channel is resolved only when the version text is built.
     */
    private val channelInfo by inject<ChannelInfo>()
    /**
     * Resolved from Koin as soon as the activity instance is constructed, before `onCreate` runs.
     */
    private val loginRepository: LoginRepository = get()
    private lateinit var mApp: App
    /**
     * Valid only after `onCreate` has inflated it, and every view below is reached through it.
     */
    lateinit var binding: ActivityAboutUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before initViewComponent, which reads mApp.isLogin and whose dialogs clear it.
        mApp = application as App
        initViewComponent()
    }

    fun initViewComponent() {
        binding.titleBar.tvTitle.text = "关于我们";
        binding.titleBar.ivBack.setOnClickListener { finish() }
        // The mode checks form one chain: lite is tested only when full mode is off, and the last
        // branch runs when neither mode applies.
        if (ReportConfig.isFullMode()) {
            // The safe calls mean a layout without these rows gets no listener and does not fail.
            findViewById<View>(R.id.tv_user_agreement)?.setOnClickListener {
                SimpleBrowserActivity.start(this@AboutUsActivity,
                    UrlProvider.buildServiceUrl(),
                    "用户协议")
            }
            findViewById<View>(R.id.tv_privacy_policy)?.setOnClickListener {
                SimpleBrowserActivity.start(this@AboutUsActivity,
                    UrlProvider.buildPolicyUrl(),
                    "隐私协议")
            }
            findViewById<View>(R.id.tv_user_report)?.setOnClickListener {
                val intent = Intent(this, UserReportActivity::class.java)
                startActivity(intent)
            }
            // 完整版
            binding.tvVersion.setText("1.0.3 ${channelInfo.channel} ${AdSdk.getSdkVersion()}")

        } else if (ReportConfig.isLiteMode()) {
            // 简约版隐藏功能
            binding.tvVersion.setText("${channelInfo.channel} v1.0.3 ${AdSdk.getSdkVersion()}")

        } else {
            // Examples: logged out and not a guest gives GONE; logged out as a guest, or logged
            // in, gives VISIBLE. The other modes leave the layout default.
            if (!mApp.isLogin) {
                if(FeatureFlags.isGuest()) {
                    binding.layoutAccount.visibility = View.VISIBLE
                } else {
                    binding.layoutAccount.visibility = View.GONE
                }
            } else {
                binding.layoutAccount.visibility = View.VISIBLE
            }
            binding.tvVersion.setText("版本号:1.0.3 ${channelInfo.channel} ${AdSdk.getSdkVersion()}")
        }

        // Attached in every mode, so the button's visibility decides whether it can be tapped.
        binding.tvLogout.setOnClickListener {
            if (FeatureFlags.isGuest()) {
                SimpleBrowserActivity.start(this@AboutUsActivity,
                    UrlProvider.buildServiceUrl(),
                    "用户协议")

            } else {
                LogoutDialogs.showLogoutDialog(this, "确定退出登录吗？") {
                    // `runBlocking` waits on the main thread for the suspend logout to finish, so
                    // the flag, SDK logout and navigation run only after it returns. An exception
                    // here skips all of them.
                    runBlocking {
                        loginRepository.logout()
                    }
                    mApp.isLogin = false
                    LoginManager.getInstance().userLogout()
                    // This activity is not finished, so it stays in the back stack under
                    // `MainActivity`.
                    val intent = Intent(this@AboutUsActivity, MainActivity::class.java)
                    startActivity(intent)
                    showToast("退出成功！")
                }
            }
        }
        binding.tvCancelAccount.setOnClickListener {
            if (FeatureFlags.isGuest()) {
                SimpleBrowserActivity.start(this@AboutUsActivity,
                    UrlProvider.buildPolicyUrl(),
                    "隐私政策")
            } else {
                LogoutDialogs.showLogoutConfirmDialog(this,
                    "注销后该账号的内容将被清除，不可恢复，是否继续注销？") {
                    // Same sequence as logout, but the repository call is `cancelAccount`.
                    runBlocking {
                        loginRepository.cancelAccount()
                    }
                    mApp.isLogin = false
                    LoginManager.getInstance().userLogout()
                    val intent = Intent(this@AboutUsActivity, MainActivity::class.java)
                    startActivity(intent)
                    showToast("注销成功！")
                }
            }
        }
        // ExtraInfoLayout
        val rsAppId = getKoin().getProperty("projectId", "")
        val rsAppPackage = getKoin().getProperty("appClient", "")
        // The mediator's work is tied to `lifecycleScope`. A tapped item with a null link opens
        // the browser with an empty URL.
        ExtraInfoLayoutMediator(binding.extraInfoLayout).attach(lifecycleScope, rsAppId, rsAppPackage) {
            SimpleBrowserActivity.start(this@AboutUsActivity, it.link ?: "", "APP备案查询")
        }
    }
}
