/*
 * Robolectric tests of the account screens against the API server that StubApiTest provides as
 * api: splash routing, login, registration with an invite code, activation-code login and password
 * change. Each test types into fields, clicks, and follows the activity that was started. Checks
 * that need a server answer wait on a toast or on isFinishing, because the reply arrives after the
 * click. The outcome is checked in ApiStorage and in the server's own account records.
 */
package com.belvetec.ang

import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.ActivationLoginActivity
import com.belvetec.ang.ui.EditPasswordActivity
import com.belvetec.ang.ui.HomeActivity
import com.belvetec.ang.ui.LoginActivity
import com.belvetec.ang.ui.RegisterActivity
import com.belvetec.ang.ui.RichTextActivity
import com.belvetec.ang.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.api.account
import stubs.api.createActivationCode

class AccountTest : StubApiTest() {
    private val demo = "demo@example.com"

    @Test
    fun launchOpensLoginWithoutTokenAndHomeWithOne() {
        val splash = launch(SplashActivity::class.java)
        waitUntil { splash.isFinishing }
        // A fresh install has the customer-service URL before any login.
        follow(splash, LoginActivity::class.java).apply { click(R.id.btnCustomer) }.let {
            assertEquals("https://support.example.com/chat", shadowOf(it).nextStartedActivity.dataString)
        }

        // The token comes from the server's issueToken for the demo account, so the second splash
        // sends the user to Home instead of Login.
        ApiStorage.token = api.issueToken(api.account(demo)!!)
        val again = launch(SplashActivity::class.java)
        waitUntil { again.isFinishing }
        follow(again, HomeActivity::class.java)
    }

    @Test
    fun loginNeedsTheAgreementAndTheRightPassword() {
        val login = launch(LoginActivity::class.java)
        login.type(R.id.etEmail, demo)
        login.type(R.id.etPassword, "demo12345")
        login.click(R.id.btnLogin)
        // The agreement box is checked on the screen before any request is sent, so this toast can
        // be asserted at once without waiting.
        assertEquals("请先阅读并同意用户协议和隐私政策", toast())
        login.click(R.id.tvUserAgreement)
        assertEquals("user_agreement", shadowOf(login).nextStartedActivity.getStringExtra(RichTextActivity.EXTRA_KEY))

        login.click(R.id.agreeItem)
        login.type(R.id.etPassword, "wrong-password")
        login.click(R.id.btnLogin)
        // A wrong password is rejected by the server, so the test waits for the toast, and no
        // token is stored.
        waitUntil { toast() == "邮箱或密码错误" }
        assertNull(ApiStorage.token)

        login.type(R.id.etPassword, "demo12345")
        login.click(R.id.btnLogin)
        waitUntil { login.isFinishing }
        follow(login, HomeActivity::class.java)
        // Login stores the balance, invite code and customer-service link from the account's
        // server data.
        assertEquals(25.5, ApiStorage.userBalance, 0.0)
        assertEquals("DEMO2024", ApiStorage.getUserInviteCode())
        assertEquals("https://support.example.com/chat", ApiStorage.getCustomer())
    }

    @Test
    fun registerWithInviteCodeLogsTheNewAccountIn() {
        val register = follow(launch(LoginActivity::class.java).apply { click(R.id.btnRegister) }, RegisterActivity::class.java)
        register.type(R.id.etEmail, "new@example.com")
        register.type(R.id.etPassword, "secret123")
        register.type(R.id.etPasswordConfirm, "secret123")
        register.type(R.id.etInvite, "NOPE0000")
        register.click(R.id.agreeItem)
        register.click(R.id.btnRegister)
        // The server rejects an unknown invite code, and the screen stays open so that the same
        // form can be sent again.
        waitUntil { toast() == "邀请码无效" }

        register.type(R.id.etInvite, "DEMO2024")
        register.click(R.id.btnRegister)
        waitUntil { register.isFinishing }
        follow(register, HomeActivity::class.java)
        // The server records the inviter on the new account, and the new account gets its own
        // invite code rather than the inviter's.
        assertEquals(demo, api.account("new@example.com")!!["inviter"].asString)
        assertNotEquals("DEMO2024", ApiStorage.getUserInviteCode())
    }

    @Test
    fun activationCodeLogsIntoItsAccount() {
        val code = api.createActivationCode(demo)
        val screen = follow(launch(LoginActivity::class.java).apply { click(R.id.btnActivationLogin) }, ActivationLoginActivity::class.java)
        screen.type(R.id.etActivationCode, "WRONG999")
        screen.click(R.id.btnLogin)
        waitUntil { toast() == "激活码无效" }
        // A rejected code leaves the activation screen open for another try.
        assertFalse(screen.isFinishing)

        screen.type(R.id.etActivationCode, code)
        screen.click(R.id.btnLogin)
        waitUntil { screen.isFinishing }
        follow(screen, HomeActivity::class.java)
        assertEquals("DEMO2024", ApiStorage.getUserInviteCode())
    }

    @Test
    fun changedPasswordIsTheOneThatLogsIn() {
        ApiStorage.token = api.issueToken(api.account(demo)!!)
        val screen = launch(EditPasswordActivity::class.java)
        screen.type(R.id.etOldPassword, "demo12345")
        screen.type(R.id.etNewPassword, "newpass123")
        screen.type(R.id.etConfirmPassword, "newpass124")
        screen.click(R.id.btnSubmit)
        // A mismatched confirmation is caught on the screen before any request, so the toast is
        // there at once.
        assertEquals("两次密码不一致", toast())

        screen.type(R.id.etConfirmPassword, "newpass123")
        screen.click(R.id.btnSubmit)
        waitUntil { screen.isFinishing }
        // Calling ApiService directly skips the UI: after the change the old password gets 400 and
        // the new one gets 200.
        runBlocking {
            assertEquals(400, ApiService.login(mapOf("email" to demo, "password" to "demo12345")).code)
            assertEquals(200, ApiService.login(mapOf("email" to demo, "password" to "newpass123")).code)
        }
    }
}
