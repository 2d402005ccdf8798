/*
 * Signs a user in with email and password. onCreate wires back, support, register and
 * activation-login buttons to the shared account helpers. submitLogin checks the fields and then
 * hands the login request to submit, along with the button, the loading mask and the result texts.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import com.belvetec.ang.databinding.ActivityLoginBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage

class LoginActivity : BaseAccountActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            applyTopInsets(loginContent)
            bindAgreement(agreeItem, ivChecked, ivUnchecked, tvUserAgreement, tvPrivacy)
            btnBack.setOnClickListener { finish() }
            btnCustomer.setOnClickListener { openExternalUrl(ApiStorage.getCustomer(), "在线客服", ::showToast) }
            btnRegister.setOnClickListener { open(RegisterActivity::class.java) }
            btnActivationLogin.setOnClickListener { open(ActivationLoginActivity::class.java) }
            btnLogin.setOnClickListener { submitLogin() }
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows. A blank
     * email with no agreement ticked shows only the email message.
     */
    private fun submitLogin() = with(binding) {
        // A null Editable becomes an empty string and both fields are trimmed, so input of only
        // spaces counts as blank.
        val email = etEmail.text?.toString()?.trim().orEmpty()
        val password = etPassword.text?.toString()?.trim().orEmpty()
        when {
            email.isBlank() -> showToast("请输入邮箱")
            password.isBlank() -> showToast("请输入密码")
            !agreed -> showToast("请先阅读并同意用户协议和隐私政策")
            else -> submit(btnLogin, loginLoadingMask, "登录成功", "登录失败") {
                ApiService.login(mapOf("email" to email, "password" to password))
            }
        }
    }
}
