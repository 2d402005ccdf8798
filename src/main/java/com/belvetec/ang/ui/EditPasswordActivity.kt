/*
 * Lets the user change their password: it checks the three text fields, sends the old and new
 * password through ApiService, shows the result as a toast and closes on success. onCreate must
 * set the layout before bindViews, and bindViews must run before the insets and visibility steps,
 * because those read lateinit views. The three hide flags feed updatePasswordVisibility, which
 * redraws every field and its icon pair on each toggle. openClick together with the submit
 * button's enabled state allows only one request at a time, and activeToast keeps at most one
 * toast on screen.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditPasswordActivity : AppCompatActivity() {
    private lateinit var editPwdContent: View
    /**
     * The layout's own top padding, kept so the insets listener adds the status bar height to it
     * instead of stacking onto padding it already changed.
     */
    private var basePaddingTop: Int = 0
    private lateinit var btnBack: View
    private lateinit var btnCustomer: View
    private lateinit var btnSubmit: View

    private lateinit var etOldPassword: EditText
    private lateinit var etNewPassword: EditText
    private lateinit var etConfirmPassword: EditText

    private lateinit var btnEyesOld: View
    private lateinit var btnEyesNew: View
    private lateinit var btnEyesConfirm: View

    private lateinit var ivOldOpen: ImageView
    private lateinit var ivOldClose: ImageView
    private lateinit var ivNewOpen: ImageView
    private lateinit var ivNewClose: ImageView
    private lateinit var ivConfirmOpen: ImageView
    private lateinit var ivConfirmClose: ImageView

    /**
     * True means the field is masked, so all three fields start masked.
     */
    private var hideOld = true
    private var hideNew = true
    private var hideConfirm = true

    /**
     * Cleared while an edit request runs and set again in the coroutine's finally block.
     */
    private var openClick = true
    private var activeToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_edit_password)
        bindViews()
        applyWindowInsets()
        // Runs once before any click so the starting input types and eye icons match the hide
        // flags.
        updatePasswordVisibility()
        setupListeners()
    }

    private fun bindViews() {
        editPwdContent = findViewById(R.id.editPwdContent)
        basePaddingTop = editPwdContent.paddingTop
        btnBack = findViewById(R.id.btnBack)
        btnCustomer = findViewById(R.id.btnCustomer)
        btnSubmit = findViewById(R.id.btnSubmit)

        etOldPassword = findViewById(R.id.etOldPassword)
        etNewPassword = findViewById(R.id.etNewPassword)
        etConfirmPassword = findViewById(R.id.etConfirmPassword)

        btnEyesOld = findViewById(R.id.btnEyesOld)
        btnEyesNew = findViewById(R.id.btnEyesNew)
        btnEyesConfirm = findViewById(R.id.btnEyesConfirm)

        ivOldOpen = findViewById(R.id.ivOldOpen)
        ivOldClose = findViewById(R.id.ivOldClose)
        ivNewOpen = findViewById(R.id.ivNewOpen)
        ivNewClose = findViewById(R.id.ivNewClose)
        ivConfirmOpen = findViewById(R.id.ivConfirmOpen)
        ivConfirmClose = findViewById(R.id.ivConfirmClose)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(editPwdContent) { v, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Example: base padding 24 and a status bar of 63 give a top padding of 87, and every
            // later insets pass gives 87 again.
            v.setPadding(v.paddingStart, basePaddingTop + statusTop, v.paddingEnd, v.paddingBottom)
            insets
        }
        // Asks for an insets pass now, so the padding is set before the user first sees the
        // screen.
        editPwdContent.requestApplyInsets()
    }

    private fun setupListeners() {
        btnBack.setOnClickListener {
            finish()
        }

        btnCustomer.setOnClickListener {
            openExternalUrl(ApiStorage.getCustomer(), "在线客服")
        }

        btnSubmit.setOnClickListener {
            submitEditPassword()
        }

        btnEyesOld.setOnClickListener {
            hideOld = !hideOld
            updatePasswordVisibility()
        }

        btnEyesNew.setOnClickListener {
            hideNew = !hideNew
            updatePasswordVisibility()
        }

        btnEyesConfirm.setOnClickListener {
            hideConfirm = !hideConfirm
            updatePasswordVisibility()
        }
    }

    private fun updatePasswordVisibility() {
        setPasswordVisibility(etOldPassword, ivOldOpen, ivOldClose, hideOld)
        setPasswordVisibility(etNewPassword, ivNewOpen, ivNewClose, hideNew)
        setPasswordVisibility(etConfirmPassword, ivConfirmOpen, ivConfirmClose, hideConfirm)
    }

    private fun setPasswordVisibility(
        editText: EditText,
        openIcon: ImageView,
        closeIcon: ImageView,
        hide: Boolean
    ) {
        if (hide) {
            // The password variation masks the text, and the visible-password variation below
            // shows it.
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            openIcon.visibility = View.INVISIBLE
            closeIcon.visibility = View.VISIBLE
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            openIcon.visibility = View.VISIBLE
            closeIcon.visibility = View.INVISIBLE
        }
        // Puts the caret back at the end of the text after the input type switch.
        editText.setSelection(editText.text.length)
    }

    private fun submitEditPassword() {
        // The text is trimmed, so spaces at either end are neither checked nor sent; orEmpty turns
        // a null text into "".
        val oldPassword = etOldPassword.text?.toString()?.trim().orEmpty()
        val newPassword = etNewPassword.text?.toString()?.trim().orEmpty()
        val confirmPassword = etConfirmPassword.text?.toString()?.trim().orEmpty()

        if (oldPassword.isBlank()) {
            showToast("请输入当前密码")
            return
        }

        // Length is counted after trimming: "  abcdefg " becomes seven characters and is rejected.
        if (newPassword.length < 8) {
            showToast("密码不能小于8位")
            return
        }

        if (newPassword != confirmPassword) {
            showToast("两次密码不一致")
            return
        }

        // Validation runs before this gate, so bad input still gets its toast while a request is
        // in flight.
        if (!openClick) return
        openClick = false
        btnSubmit.isEnabled = false

        lifecycleScope.launch {
            try {
                // The call runs on the IO dispatcher, and the result comes back on the main
                // thread, where the toast and finish run.
                val res = withContext(Dispatchers.IO) {
                    ApiService.editPassword(
                        mapOf(
                            "old_password" to oldPassword,
                            "new_password" to newPassword
                        )
                    )
                }

                // Only code 200 counts as success, and a message from the server is shown in place
                // of the default text.
                if (res.code == 200) {
                    showToast(res.msg ?: "密码修改成功")
                    finish()
                } else {
                    showToast(res.msg ?: "密码修改失败")
                }
            } finally {
                openClick = true
                btnSubmit.isEnabled = true
            }
        }
    }

    private fun showToast(message: String) {
        // Cancels the previous toast so a new message replaces it at once.
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        activeToast?.show()
    }

    private fun openExternalUrl(rawUrl: String?, label: String) {
        val url = rawUrl?.trim().orEmpty()
        // A null or blank address gives a toast built from the label and starts no activity.
        if (url.isEmpty()) {
            showToast("$label 功能待接入")
            return
        }
        val target = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
    }
}
