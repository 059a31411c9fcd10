/*
 * Checks the account rules against CloudStandIn, which is started before each test and stopped
 * after it. Input validation and password hashing are checked as plain calls. The log-in,
 * password-reset and email-verification screens are built with Robolectric, read through their
 * bindings, and driven until the cloud's state can be checked. The master key case calls
 * MasterKeyManager directly and checks what it reports, what reaches the cloud and what later key
 * requests return.
 */
package account

import android.app.Activity
import android.content.Intent
import android.view.View
import app.crypto2.KeySize
import app.crypto2.KeyStorage
import app.crypto2.KeyUpdateType
import cloud.CloudStandIn
import cloud.uploadedMasterKeys
import com.galdatec.key.MasterKeyManager
import com.galdatec.key.MasterKeyStatusListener
import com.galdatec.key.model.MasterKeyStatus
import com.galdatec.pet.account.ui.ForgetPasswordActivity
import com.galdatec.pet.account.ui.LogInActivity
import com.galdatec.pet.account.ui.VerifyEmailActivity
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import input.InputValidator
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pet.account.databinding.ForgetPasswordBinding
import pet.account.databinding.LoginActivityBinding
import pet.account.databinding.VerifyEmailActivityBinding
import start.Launcher.waitFor

/** The rules and error paths that the account jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    /**
     * Started before every test, as the screens and the key manager below talk to the cloud and
     * the tests read its store.
     */
    @Before
    fun startCloud() {
        CloudStandIn.start()
    }

    @After
    fun stopCloud() {
        CloudStandIn.stop()
    }

    @Test
    fun emailAndPasswordRules() {
        assertTrue(InputValidator.isEmailValid("ann@example.com"))
        // A domain without a dot is refused, and so is an empty address once allowEmpty is false.
        assertFalse(InputValidator.isEmailValid("ann@example"))
        assertFalse(InputValidator.isEmailValid("", allowEmpty = false))
        // Eight characters mixing letters and digits pass; eight letters alone and six mixed
        // characters are both refused.
        assertTrue(InputValidator.isPasswordValid("abc12345"))
        assertFalse(InputValidator.isPasswordValid("abcdefgh"))
        assertFalse(InputValidator.isPasswordValid("abc123"))
        // The first two characters of the local part stay and the rest become three stars, so ann
        // turns into an***; the domain is kept whole.
        assertEquals("an***@example.com", InputValidator.formatEmail("ann@example.com"))
    }

    @Test
    fun aPasswordIsHashedAlikeForSignUpAndLogIn() {
        // sha256Password replaces the request's password in place, so afterwards the field must
        // equal the digest that InputValidator.sha256 gives for the same plain text.
        val login = LogInRequest("ann@example.com", "abc12345").apply { sha256Password() }
        assertEquals(login.password, InputValidator.sha256("abc12345"))
    }

    @Test
    fun aBadEmailIsFlaggedOnTheLogInScreen() {
        // setup() takes the activity through create, start and resume, so its binding exists
        // before it is read.
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        val form = binding<LoginActivityBinding>(login)
        // The email field first takes focus and then loses it to the password field; the error
        // text is checked only after that move.
        form.emailEdit.requestFocus()
        form.emailEdit.setText("ann@")
        form.passwordEdit.requestFocus()
        assertEquals(View.VISIBLE, form.emailErrorText.visibility)
    }

    @Test
    fun anUnknownEmailCannotResetAPassword() {
        // The address reaches the screen as the "email" extra of its starting intent.
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity::class.java).putExtra("email", "nobody@example.com"))
            .setup().get()
        binding<ForgetPasswordBinding>(forget).btnForgotPassword.performClick()
        // The message showing marks the cloud's answer; only after it does lastCode mean anything,
        // and it must be null as no code went to an unknown address.
        waitFor { binding<ForgetPasswordBinding>(forget).tvMessage.takeIf { it.visibility == View.VISIBLE } }
        assertNull(CloudStandIn.lastCode("nobody@example.com"))
    }

    @Test
    fun aWrongCodeDoesNotCreateTheAccount() {
        val email = "bob@example.com"
        // The cloud holds 123456 for Bob while 654321 is entered, so the codes differ.
        CloudStandIn.store.codes[email] = "123456"
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifyEmailActivity::class.java)
            .putExtra("email", email).putExtra("pwd", "abc12345").putExtra("nickName", "Bob")
            .putExtra("countryCode", "US").putExtra("verifyType", VerifyEmailActivity.TYPE_REGISTER)
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java, intent).setup().get()
        val screen = binding<VerifyEmailActivityBinding>(verify)
        screen.verificationCodeView.fillCode("654321")
        // The tip showing marks the refusal; Bob must still have no account afterwards.
        waitFor { screen.tipText.takeIf { it.visibility == View.VISIBLE } }
        assertNull(CloudStandIn.store.account(email))
    }

    @Test
    fun theMasterKeyIsMadeOnceUploadedAndKeepsTheBusinessKeys() {
        val context = RuntimeEnvironment.getApplication()
        var status: MasterKeyStatus? = null
        // The status is asserted right after the call returns, so ensureMasterKey must report
        // success to the listener before it returns.
        MasterKeyManager.ensureMasterKey(context, object : MasterKeyStatusListener {
            override fun onStatusChanged(s: MasterKeyStatus) {
                status = s
            }
        })
        assertEquals(MasterKeyStatus.MASTER_KEY_STATUS_SUCCESS, status)
        // The upload can come later than the status, hence the wait before the keys are read.
        waitFor { CloudStandIn.store.uploadedMasterKeys.takeIf { it.isNotEmpty() } }

        val first = MasterKeyManager.getKey(context, KeyStorage.KEY_LOG, KeySize.KEY_SIZE_256)!!
        val again = MasterKeyManager.getKey(context, KeyStorage.KEY_LOG, KeySize.KEY_SIZE_256)!!
        // KEY_SIZE_256 is 256 bits, so 32 bytes; the second getKey returning the same bytes in
        // KEY_NORMAL mode shows the key is kept rather than made again.
        assertEquals(32, first.passphrase.size)
        assertArrayEquals(first.passphrase, again.passphrase)
        assertEquals(KeyUpdateType.KEY_NORMAL, again.secretMode)
    }

    /**
     * Reads the activity's binding through BaseMvvmActivity's getBinding by reflection; the
     * unchecked cast is only as right as the type argument the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B
}
