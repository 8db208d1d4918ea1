/*
 * Shows the signed-in user's profile and offers two ways to leave the account: cancelling it and
 * signing out. onCreate inflates the layout, stores the App in mApp, wires the title-bar and
 * button listeners, and then fills the profile from the first value of the UserDataStore flow.
 * Both account actions run the same steps after the user confirms: a blocking repository call,
 * clearing mApp.isLogin, notifying LoginManager, opening MainActivity and showing a result
 * message. mApp must be set before any handler or initViewData runs, so onCreate assigns it before
 * either.
 */
package com.ralterix.android.moneysavehelper.ui.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralterix.android.ad.utils.StatusBarHelper
import com.ralterix.android.moneysavehelper.App
import com.ralterix.android.moneysavehelper.R
import com.ralterix.android.moneysavehelper.databinding.ActivityUserInfoBinding
import com.ralterix.android.moneysavehelper.ui.BaseActivity
import com.ralterix.android.moneysavehelper.ui.MainActivity
import com.ralterix.android.moneysavehelper.utils.LogoutDialogs
import com.ralterix.android.repository.datastore.UserDataStore
import com.ralterix.android.repository.repo.login.LoginRepository
import com.phone580.fzsproductsdk.ui.fragment.LoginManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get

class UserInfoActivity : BaseActivity() {


    private lateinit var binding: ActivityUserInfoBinding

    /**
     * Shared App whose isLogin flag gates profile display and is cleared by both account actions;
     * assigned in onCreate.
     */
    lateinit var mApp: App

    /**
     * Resolved from Koin in the field initializer, so it is available before onCreate runs.
     */
    private val loginRepository = get<LoginRepository>()

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Title-bar "cancel account" action. The confirmation text warns that user data is cleared for
     * good. runBlocking waits for logout() to return before the login flag is cleared and
     * navigation starts.
     */
    private fun onLogoutClick(v: View) {
        LogoutDialogs.showLogoutConfirmDialog(this, "确定注销账号吗？\n用户数据将会清空不可恢复") {
            runBlocking {
                loginRepository.logout()
            }
            mApp.isLogin = false
            LoginManager.getInstance().userLogout()
            startActivity(Intent(this@UserInfoActivity, MainActivity::class.java))
            showMessage("注销成功！")
        }
    }

    /**
     * Sign-out button: the same sequence as onLogoutClick, but it calls exit() and uses the plain
     * logout dialog.
     */
    private fun onExitClick(v: View) {
        LogoutDialogs.showLogoutDialog(this, "确定退出登录吗？") {
            runBlocking {
                loginRepository.exit()
            }
            mApp.isLogin = false
            LoginManager.getInstance().userLogout()
            startActivity(Intent(this@UserInfoActivity, MainActivity::class.java))
            showMessage("退出成功！")
        }
    }

    private fun initViewComponent() {
        //设置标题、返回
        binding.titleBar.tvTitle.text = "个人中心"
        binding.titleBar.ivBack.setOnClickListener(::onBackClick)
        binding.titleBar.layoutRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = "注销"
        binding.titleBar.layoutRight.setOnClickListener(::onLogoutClick)

        binding.btnLogout.setOnClickListener(::onExitClick)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarTransparent(this)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before initViewData, which reads mApp.isLogin.
        mApp = this.application as App
        initViewComponent()
        initViewData()
    }

    private fun initViewData() {
        // Blocks until the flow emits once and keeps only that first value.
        val userInfo = runBlocking {
            val dataStore = this@UserInfoActivity.get<UserDataStore>()
            dataStore.userInfoFlow().first()
        }

        // If the stored info is null or isLogin is false, the views keep their layout defaults.
        userInfo?.let { info ->
            if (mApp.isLogin) {
                binding.tvNickname.text = info.nickname
                binding.tvMobile.text = info.mobile
                binding.ivAvatar.setImageResource(R.mipmap.ic_user_avatar)
            }
        }
    }

}
