package pet

import android.app.Activity
import android.content.Intent
import api.ApiFactory
import cloud.CloudStandIn
import com.galdatec.pet.account.ui.GuideActivity
import com.galdatec.pet.account.ui.SignUpActivity
import com.galdatec.pet.account.ui.VerifyEmailActivity
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.pet.ui.guide.AddPetGuideActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pet.account.databinding.GuideActivityBinding
import pet.account.databinding.SignUpBinding
import pet.account.databinding.VerifyEmailActivityBinding
import start.Launcher
import start.Launcher.waitFor

/** A new user signs up from the guide's Start; the main screen then opens the add-pet guide. */
@RunWith(RobolectricTestRunner::class)
class SignUpGuideTest {

    private val built = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startCloud() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
    }

    @After
    fun stopCloud() {
        built.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        Launcher.close()
        CloudStandIn.stop()
    }

    @Test
    fun theAddPetGuideOpensAfterSigningUp() {
        val email = "new@example.com"
        binding<GuideActivityBinding>(Launcher.launch()).startButton.performClick()
        val form = binding<SignUpBinding>(open<SignUpActivity>())
        form.etName.setText("Nia")
        form.etEmail.setText(email)
        form.etPassword.setText("abc12345")
        form.cbSecondPasswordVisible.isChecked = true
        form.btnSubmit.performClick()
        binding<VerifyEmailActivityBinding>(open<VerifyEmailActivity>()).verificationCodeView.fillCode(CloudStandIn.lastCode(email)!!)
        open<MainActivity>()
        open<AddPetGuideActivity>()
    }

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Builds the activity that the screen before started, with the intent it was given. */
    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next()?.takeIf { it.component?.className == A::class.java.name } }
        return Robolectric.buildActivity(A::class.java, intent).also { built += it }.setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B
}
