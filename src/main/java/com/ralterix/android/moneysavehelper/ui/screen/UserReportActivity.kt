/*
 * Feedback form with a content field and a phone field. A text watcher caps the content at 500
 * characters when ReportConfig.isExtendedFeedback() is true and at 200 otherwise. It also updates
 * the counter and enables submit only while the content is non-empty. On submit, the phone length
 * is checked when required, then empty content is rejected. One of three thank-you messages is
 * then chosen, with FeatureFlags.isContactFeedback() checked before
 * ReportConfig.isExtendedFeedback(), and the screen closes.
 */
package com.ralterix.android.moneysavehelper.ui.screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ralterix.android.ad.utils.StatusBarHelper
import com.ralterix.android.moneysavehelper.databinding.ActivityUserReportBinding
import com.ralterix.android.moneysavehelper.extensions.FeatureFlags
import com.ralterix.android.moneysavehelper.extensions.showToast
import com.ralterix.android.moneysavehelper.ui.BaseActivity
import com.ralterix.android.moneysavehelper.utils.ReportConfig

class UserReportActivity : BaseActivity() {

    private lateinit var binding: ActivityUserReportBinding

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSubmitClick(v: View) {

        val content = binding.etContent.text.toString()

        val phone  = binding.etPhone.text.toString()

        // The phone is validated by length alone: it must be exactly 11 characters. An empty or
        // 10-character entry is rejected only when ReportConfig requires a phone. This runs before
        // the content check, so a bad phone is reported first.
        if (ReportConfig.isPhoneRequired() && (phone.length != 11)) {
            showToast("请输入有效的手机号")
            return
        }

        if (content.length < 1) {
            showToast("请输入反馈内容！")
        } else if(FeatureFlags.isContactFeedback()) {
            showToast("提交成功，我们会尽快与您联系！")
            finish()
        } else if (ReportConfig.isExtendedFeedback()){
            showMessage("感谢您的宝贵意见！")
            finish()
        } else {
            showToast("感谢您的宝贵意见！")
            finish()
        }
    }

    private fun initViewComponent() {

        // The flag order matches onSubmitClick. The first two branches set the same title, and
        // only when both flags are off does the title differ.
        if (FeatureFlags.isContactFeedback()) {
            binding.titleBar.tvTitle.text = "意见反馈"
        } else if (ReportConfig.isExtendedFeedback()) {
            binding.titleBar.tvTitle.text = "意见反馈"
        } else {
            binding.titleBar.tvTitle.text = "用户反馈"
        }

        binding.titleBar.ivBack.setOnClickListener(::onBackClick)

        binding.etContent.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Holds the current length, not a cursor position; a null Editable counts as 0.
                val editStart = s?.length ?: 0

                var nMax  = 500
                if (!ReportConfig.isExtendedFeedback()) {
                    nMax = 200
                }

                // For example, pasting 230 characters with a 200 limit runs delete(200, 230) and
                // leaves 200. The deletion calls this watcher again, which now sees 200 and
                // deletes nothing.
                if (editStart > nMax) {
                    s?.delete(nMax,editStart)
                }

                if (ReportConfig.isExtendedFeedback()) {
                    // Reads the field after truncation, so the counter never exceeds its limit,
                    // for example "200/200".
                    binding.tvCount.text = "${binding.etContent.text.length}/500"
                } else {
                    binding.tvCount.text = "${binding.etContent.text.length}/200"
                }


                // Uses the pre-truncation length, which gives the same result because truncation
                // never empties the field. The empty-content check in onSubmitClick still guards
                // submission.
                if (editStart > 0) {
                    binding.btnSubmit.isEnabled = true
                } else {
                    binding.btnSubmit.isEnabled = false
                }
            }
        })

        binding.btnSubmit.setOnClickListener (::onSubmitClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarTransparent(this)
        binding = ActivityUserReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViewComponent()
    }

}
