/*
 * Creates an account. Besides the shared agreement and navigation wiring, two eye buttons flip
 * hidePwd and hideConfirm, and updatePasswordVisibility reapplies both fields' input types and
 * icons from those flags. submitRegister validates the fields in order and then hands the register
 * request to submit.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.belvetec.ang.databinding.ActivityRegisterBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage

class RegisterActivity : BaseAccountActivity() {
    private lateinit var binding: ActivityRegisterBinding
    /**
     * True masks the field. The call in onCreate applies both flags, so both fields start masked.
     */
    private var hidePwd = true
    private var hideConfirm = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            applyTopInsets(registerContent)
            bindAgreement(agreeItem, ivChecked, ivUnchecked, tvUserAgreement, tvPrivacy)
            updatePasswordVisibility()
            btnBack.setOnClickListener { finish() }
            // Only closes this screen, so a login screen that opened it shows again.
            btnToLogin.setOnClickListener { finish() }
            btnCustomer.setOnClickListener { openExternalUrl(ApiStorage.getCustomer(), "在线客服", ::showToast) }
            btnActivationLogin.setOnClickListener { open(ActivationLoginActivity::class.java) }
            btnEyesPwd.setOnClickListener { hidePwd = !hidePwd; updatePasswordVisibility() }
            btnEyesPwdConfirm.setOnClickListener { hideConfirm = !hideConfirm; updatePasswordVisibility() }
            btnRegister.setOnClickListener { submitRegister() }
        }
    }

    private fun updatePasswordVisibility() = with(binding) {
        setPasswordVisibility(etPassword, ivPwdOpen, ivPwdClose, hidePwd)
        setPasswordVisibility(etPasswordConfirm, ivConfirmOpen, ivConfirmClose, hideConfirm)
    }

    private fun setPasswordVisibility(editText: EditText, openIcon: View, closeIcon: View, hide: Boolean) {
        // The variation is combined with TYPE_CLASS_TEXT because a variation alone sets no input
        // class.
        editText.inputType = InputType.TYPE_CLASS_TEXT or
            if (hide) InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // INVISIBLE rather than GONE keeps each icon's space, so the row does not shift when
        // toggled.
        openIcon.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        closeIcon.visibility = if (hide) View.VISIBLE else View.INVISIBLE
        // Changing inputType can move the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.text.length)
    }

    private fun submitRegister() = with(binding) {
        val email = etEmail.text?.toString()?.trim().orEmpty()
        val password = etPassword.text?.toString()?.trim().orEmpty()
        val inviteCode = etInvite.text?.toString()?.trim().orEmpty()
        when {
            email.isBlank() -> showToast("请输入邮箱")
            // Length is counted after trimming: "  abcdefg " has 7 characters and is rejected.
            password.length < 8 -> showToast("密码不能小于8位")
            // The confirmation is trimmed too, so extra spaces at either end don't count as a
            // mismatch.
            password != etPasswordConfirm.text?.toString()?.trim() -> showToast("两次密码不一致")
            !agreed -> showToast("请先阅读并同意用户协议和隐私政策")
            else -> submit(btnRegister, registerLoadingMask, "注册成功", "注册失败") {
                // A blank invite code is sent as null rather than an empty string.
                ApiService.register(mapOf("email" to email, "password" to password, "invite_code" to inviteCode.ifBlank { null }))
            }
        }
    }
}
