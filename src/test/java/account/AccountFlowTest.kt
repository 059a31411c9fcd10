/*
 * Robolectric tests that walk the account jobs screen by screen: sign-up, log-in and log-out,
 * password reset, email change, account deletion and signing out another device. Each screen is
 * built from the intent the previous one started. Before each test CloudStandIn is started and the
 * local sign-in is cleared; after each test the Launcher is closed and CloudStandIn is stopped.
 * Tests seed accounts and sessions directly into CloudStandIn.store, read verification codes from
 * it, and check its state at the end. The helpers cover the shadow application's queue of started
 * activities, reflective access to screen bindings, the shown dialog fragment and the first
 * clickable span of a text.
 */
package account

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import com.google.gson.JsonObject
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import api.ApiFactory
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.legalProtocols
import cloud.Session
import input.InputValidator
import com.galdatec.pet.account.R
import com.galdatec.pet.account.provider.AccountProvider
import com.galdatec.pet.account.ui.AccountAndSecurityActivity
import com.galdatec.pet.account.ui.CountrySelectActivity
import com.galdatec.pet.account.ui.DeleteAccountActivity
import com.galdatec.pet.account.ui.DeviceLoginManageActivity
import com.galdatec.pet.account.ui.DeviceManageDetailActivity
import com.galdatec.pet.account.ui.ForgetPasswordActivity
import com.galdatec.pet.account.ui.GuideActivity
import com.galdatec.pet.account.ui.LogInActivity
import com.galdatec.pet.account.ui.ModifyUserEmailActivity
import com.galdatec.pet.account.ui.ResetPwdActivity
import com.galdatec.pet.account.ui.SignUpActivity
import com.galdatec.pet.account.ui.VerifyEmailActivity
import com.galdatec.pet.account.ui.VerifyTipActivity
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.ui.activity.MainActivity
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.galdatec.pet.pet.ui.guide.AddPetGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pet.account.databinding.AccountAndSecurityActivityBinding
import pet.account.databinding.ChangeAccountEmailBinding
import pet.account.databinding.DeleteAccountBinding
import pet.account.databinding.DeviceManageDetailBinding
import pet.account.databinding.ForgetPasswordBinding
import pet.account.databinding.GuideActivityBinding
import pet.account.databinding.LoginActivityBinding
import pet.account.databinding.LoginManageActivityBinding
import pet.account.databinding.ResetPasswordBinding
import pet.account.databinding.SignUpBinding
import pet.account.databinding.VerifyEmailActivityBinding
import pet.account.databinding.VerifyTipActivityBinding
import start.Launcher
import start.Launcher.waitFor

/** The account jobs, driven through the screens from where the app opens them. */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {

    /**
     * addAccount, logIn and most code lookups use this one address, so they all refer to the same
     * seeded account.
     */
    private val email = "ann@example.com"

    @Before
    fun startCloud() {
        CloudStandIn.start()
        // The repositories are app-wide singletons: each test starts signed out.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
    }

    @After
    fun stopCloud() {
        Launcher.close()
        CloudStandIn.stop()
    }


    /**
     * The sign-up chain runs from the guide through the terms link and the region picker to the
     * entered code. The test then checks that the picked region reached the stored account and
     * that the main screen moves on to pet setup.
     */
    @Test
    fun signUpFromTheGuideWithARegionReachesTheMainScreen() {
        val guide = Launcher.launch() as GuideActivity
        binding<GuideActivityBinding>(guide).startButton.performClick()
        val signUp = open<SignUpActivity>()
        val form = binding<SignUpBinding>(signUp)
        start.assertControlsShow(signUp.window.decorView)
        // the terms link of the sign-up text opens, in the app's web page, the terms of use that the cloud lists for sign-up
        CloudStandIn.store.legalProtocols["galdatec_app_sign_up"] = mutableListOf(JsonObject().apply {
            addProperty("region", "US"); addProperty("language", "en"); addProperty("protocolType", "Terms of Use")
            // The web link carries its target as a percent-encoded url parameter, and the started
            // intent is expected to hold it decoded as the url extra.
            addProperty("protocolName", "Terms"); addProperty("protocolUrl", "pet://app/platform/web?url=https%3A%2F%2Fexample.com%2Fterms")
        })
        clickLink(form.tvTermsPolicy)
        assertEquals("https://example.com/terms", waitFor { next() }.getStringExtra("url"))

        // Clicking passwordContainer starts the region picker for a result. next() drains that
        // start from the application queue, so later waits find the following screen rather than
        // the picker. The result then feeds back Germany with code DE.
        form.passwordContainer.performClick()
        val pick = shadowOf(signUp).nextStartedActivityForResult
        assertEquals(CountrySelectActivity::class.java.name, pick.intent.component!!.className)
        next()
        shadowOf(signUp).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("countryName", "Germany").putExtra("countryCode", "DE"))

        form.etName.setText("Ann")
        form.etEmail.setText(email)
        form.etPassword.setText("abc12345")
        form.cbSecondPasswordVisible.isChecked = true
        form.btnSubmit.performClick()

        val verify = open<VerifyEmailActivity>()
        // This is the most recent code CloudStandIn recorded for the address; !! fails the test if
        // no code was sent.
        binding<VerifyEmailActivityBinding>(verify).verificationCodeView.fillCode(CloudStandIn.lastCode(email)!!)
        // Starts of other screens are discarded until the MainActivity one appears.
        val main = waitFor { next()?.takeIf { it.component!!.className == MainActivity::class.java.name } }
        // DE came from the picker result above, which shows that the region travelled through
        // sign-up into the stored account.
        assertEquals("DE", CloudStandIn.store.account(email)!!.countryCode)
        // The main screen, opened from registration, leads the new user to add a pet.
        Launcher.open(MainActivity::class.java, main)
        waitFor { next()?.takeIf { it.component!!.className == AddPetGuideActivity::class.java.name } }
    }

    @Test
    fun logInRefusesAWrongPasswordTakesTheRightOneAndLogsOutToTheGuide() {
        addAccount("abc12345")
        val guide = Launcher.launch() as GuideActivity
        // On the guide, the login screen is reached through a clickable span in debugEnvText
        // rather than a button.
        clickLink(binding<GuideActivityBinding>(guide).debugEnvText)
        val login = open<LogInActivity>()
        val form = binding<LoginActivityBinding>(login)
        start.assertControlsShow(login.window.decorView)

        form.emailEdit.setText(email)
        form.passwordEdit.setText("wrong123")
        form.loginButton.performClick()
        // A wrong password must show the password error and start no screen; assertNull(next())
        // checks that nothing was queued.
        waitFor { form.passwordErrorText.takeIf { it.visibility == View.VISIBLE } }
        assertNull(next())

        form.passwordEdit.setText("abc12345")
        form.loginButton.performClick()
        waitFor { next()?.takeIf { it.component!!.className == MainActivity::class.java.name } }

        // Signing out, as the settings do: the cloud session ends, then the account part goes home.
        var done = false
        // The logout result is awaited through the done flag before gotoHome runs, so the session
        // is already gone when the store is checked. An error is rethrown and fails the test.
        DataBusManager.getAccountInfoDataBus().logout().subscribe({ done = true }, { throw it })
        waitFor { done.takeIf { it } }
        AccountProvider().gotoHome(login, true)
        assertEquals(GuideActivity::class.java.name, next()!!.component!!.className)
        assertTrue(CloudStandIn.store.sessions.isEmpty())
    }

    @Test
    fun forgottenPasswordIsResetAndTheNewOneLogsIn() {
        addAccount("abc12345")
        val login = Launcher.open(LogInActivity::class.java)
        binding<LoginActivityBinding>(login).emailEdit.setText(email)
        binding<LoginActivityBinding>(login).forgetPasswordText.performClick()
        val forget = open<ForgetPasswordActivity>()
        val form = binding<ForgetPasswordBinding>(forget)
        // The address typed on the login screen must be carried over into the forgot-password
        // form.
        assertEquals(email, form.etTypedEmail.text.toString())
        start.assertNoOverlaps(forget.window.decorView)
        form.btnForgotPassword.performClick()

        val verify = open<VerifyEmailActivity>()
        start.assertNoOverlaps(verify.window.decorView)
        binding<VerifyEmailActivityBinding>(verify).verificationCodeView.fillCode(CloudStandIn.lastCode(email)!!)
        val reset = open<ResetPwdActivity>()
        val pwd = binding<ResetPasswordBinding>(reset)
        pwd.etPassword.setText("new12345")
        pwd.etConfirmPassword.setText("new12345")
        pwd.btnSubmit.performClick()
        // Pressing the ok button of the success dialog is what leads back to LogInActivity.
        waitFor { dialog(reset) }.requireView().findViewById<Button>(R.id.btn_ok).performClick()
        assertEquals(LogInActivity::class.java.name, waitFor { next() }.component!!.className)

        // The store keeps the password in the same sha256 form that addAccount seeds. The new
        // password is compared in that form and then used for a real login.
        assertEquals("new12345".sha256(), CloudStandIn.store.account(email)!!.password)
        assertTrue(logIn("new12345"))
    }

    /**
     * Each clear icon is awaited only after its own field is focused. The test clicks it and
     * checks that only that field was emptied while the other kept its text.
     */
    @Test
    fun eachClearIconOfTheNewPasswordEmptiesItsOwnField() {
        val reset = Launcher.open(ResetPwdActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity::class.java).putExtra("email", email))
        val pwd = binding<ResetPasswordBinding>(reset)
        pwd.etPassword.setText("new12345")
        // The two values differ, so clearing the wrong field would be caught by the equality
        // checks.
        pwd.etConfirmPassword.setText("new54321")
        pwd.etConfirmPassword.requestFocus()
        waitFor { pwd.ivConfirmVisibility.takeIf { it.visibility == View.VISIBLE } }.performClick()
        waitFor { pwd.etConfirmPassword.text.toString().takeIf { it.isEmpty() } }
        assertEquals("new12345", pwd.etPassword.text.toString())

        pwd.etConfirmPassword.setText("new54321")
        pwd.etPassword.requestFocus()
        waitFor { pwd.ivPasswordVisibility.takeIf { it.visibility == View.VISIBLE } }.performClick()
        waitFor { pwd.etPassword.text.toString().takeIf { it.isEmpty() } }
        assertEquals("new54321", pwd.etConfirmPassword.text.toString())
    }

    /**
     * Changing the email needs a code sent to the old address and then one sent to the new
     * address; only after both does the stored account carry the new address.
     */
    @Test
    fun theAccountEmailIsChangedAfterBothAddressesAreVerified() {
        addAccount("abc12345")
        assertTrue(logIn("abc12345"))
        val security = Launcher.open(AccountAndSecurityActivity::class.java)
        binding<AccountAndSecurityActivityBinding>(security).changeEmailText.performClick()
        val tip = open<VerifyTipActivity>()
        // The tip shows the address as InputValidator.formatEmail renders it, not as the raw
        // string, so the wait compares against that form.
        waitFor { binding<VerifyTipActivityBinding>(tip).tipText.text.takeIf { it.toString() == InputValidator.formatEmail(email) } }
        start.assertNoOverlaps(tip.window.decorView)
        binding<VerifyTipActivityBinding>(tip).nextButton.performClick()
        val verifyOld = open<VerifyEmailActivity>()
        binding<VerifyEmailActivityBinding>(verifyOld).verificationCodeView.fillCode(CloudStandIn.lastCode(email)!!)

        val modify = open<ModifyUserEmailActivity>()
        val newEmail = "ann.new@example.com"
        binding<ChangeAccountEmailBinding>(modify).etTypeEmail.setText(newEmail)
        binding<ChangeAccountEmailBinding>(modify).btnSubmit.performClick()
        val verifyNew = open<VerifyEmailActivity>()
        binding<VerifyEmailActivityBinding>(verifyNew).verificationCodeView.fillCode(CloudStandIn.lastCode(newEmail)!!)
        // Only the appearance of a dialog is awaited; none of its buttons is pressed before the
        // store is checked.
        waitFor { dialog(verifyNew) }

        // single() also fails if the change created a second account instead of updating the
        // first.
        assertEquals(newEmail, CloudStandIn.store.accounts.values.single().email)
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        addAccount("abc12345")
        assertTrue(logIn("abc12345"))
        val security = Launcher.open(AccountAndSecurityActivity::class.java)
        binding<AccountAndSecurityActivityBinding>(security).deleteButton.performClick()
        val delete = open<DeleteAccountActivity>()
        binding<DeleteAccountBinding>(delete).btnSubmit.performClick()
        val tip = open<VerifyTipActivity>()
        binding<VerifyTipActivityBinding>(tip).nextButton.performClick()
        val verify = open<VerifyEmailActivity>()
        binding<VerifyEmailActivityBinding>(verify).verificationCodeView.fillCode(CloudStandIn.lastCode(email)!!)
        // The positive button of the confirmation dialog performs the deletion, after which the
        // app is expected to start the guide.
        waitFor { dialog(verify) }.requireView().findViewById<Button>(R.id.btn_positive_delete).performClick()
        waitFor { next()?.takeIf { it.component!!.className == GuideActivity::class.java.name } }

        assertTrue(CloudStandIn.store.accounts.isEmpty())
        // logIn maps the rejection to false instead of failing, so this checks that the cloud
        // refuses the deleted account.
        assertFalse(logIn("abc12345"))
    }

    @Test
    fun anotherSignedInDeviceIsListedAndSignedOut() {
        addAccount("abc12345")
        // A second session for acc-1 on another terminal, seeded before logIn adds this device's
        // own session.
        CloudStandIn.store.sessions["other"] = Session("other", "acc-1", "tablet-1", "Tablet", "Android 14")
        assertTrue(logIn("abc12345"))
        val security = Launcher.open(AccountAndSecurityActivity::class.java)
        binding<AccountAndSecurityActivityBinding>(security).deviceLoginText.performClick()
        val manage = open<DeviceLoginManageActivity>()
        val list = binding<LoginManageActivityBinding>(manage).recyclerView
        // The list is awaited until it holds both sessions.
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        // The RecyclerView is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 1 is clicked, and the detail screen below is expected to show the Tablet model.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The detail screen was started for a result, so its intent is taken from the manage
        // activity's shadow rather than from next().
        val detail = Launcher.open(DeviceManageDetailActivity::class.java, shadowOf(manage).nextStartedActivityForResult.intent)
        waitFor { binding<DeviceManageDetailBinding>(detail).tvModel.text.takeIf { it.toString() == "Tablet" } }
        start.assertNoOverlaps(detail.window.decorView)
        binding<DeviceManageDetailBinding>(detail).btnAction.performClick()
        waitFor { dialog(detail) }.requireView().findViewById<Button>(R.id.btn_positive_delete).performClick()
        waitFor { detail.isFinishing.takeIf { it } }

        // Only the tablet session may be removed; the session this device opened through logIn
        // must remain, leaving exactly one.
        assertTrue(CloudStandIn.store.sessions.values.none { it.terminalId == "tablet-1" })
        assertEquals(1, CloudStandIn.store.sessions.size)
    }

    /**
     * Seeds acc-1 directly into the store with the hashed password, skipping sign-up; the session
     * seeded in the device test refers to this same id.
     */
    private fun addAccount(password: String) {
        CloudStandIn.store.accounts["acc-1"] = Account("acc-1", email, password.sha256(), "Ann")
    }

    /** Logs in through the data bus, as LogInViewModel does; true once the cloud accepts. */
    private fun logIn(password: String): Boolean {
        // result stays null until a subscriber callback fires, so the value waitFor returns is
        // never null. An error maps to false rather than failing the test.
        var result: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, password).apply { sha256Password() })
            .subscribe({ result = true }, { result = false })
        return waitFor { result }
    }

    /**
     * Takes and removes the next activity start recorded on the shadow application, or returns
     * null when none is queued.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Builds the activity that the screen under test started, with the intent it was given. */
    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next() }
        // Fails if the screen started a different activity than the one the caller expects.
        assertEquals(A::class.java.name, intent.component!!.className)
        return Launcher.open(A::class.java, intent)
    }

    /**
     * getBinding is reached by reflection on BaseMvvmActivity. The unchecked cast leaves the
     * binding type to the caller, so a wrong type argument only fails where the binding is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    /**
     * Only dialog fragments whose view exists count, so a dialog that has been added but not yet
     * created yields null.
     */
    private fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.view != null }

    /**
     * The view's text must be Spanned and hold at least one ClickableSpan; otherwise the cast or
     * first() throws.
     */
    private fun clickLink(view: TextView) {
        val text = view.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(view)
    }
}
