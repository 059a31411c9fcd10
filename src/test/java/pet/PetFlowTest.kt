package pet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.ApiFactory
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AddPetGuideBinding
import app.databinding3.AddPetGuideNamesBinding
import app.databinding3.ItemAddPetGuideSpeciesBinding
import com.galdatec.pet.pet.ui.guide.AddPetGuideActivity
import org.robolectric.shadows.ShadowToast
import app.databinding3.ActivityVetMainBinding
import app.databinding3.PetActivityAddOrEditPetBinding
import app.databinding3.PetHomeFragmentBinding
import app.databinding3.VetAddOrEditBinding
import app.databinding3.VisitAddOrEditBinding
import app.main.MainTab
import app.route3.CompProviders
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.pets
import cloud.str
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.pet.ui.home.PetHomeFragment
import com.galdatec.pet.pet.ui.pet.AddOrEditPetActivity
import com.galdatec.pet.pet.ui.tag.AddTagActivity
import com.galdatec.pet.pet.ui.tag.TagActivity
import com.galdatec.pet.pet.ui.vet.VetAddOrEditActivity
import com.galdatec.pet.pet.ui.vet.VetMainActivity
import com.galdatec.pet.pet.ui.vet.VisitAddOrEditActivity
import com.galdatec.pet.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.Launcher.waitFor

/** The pet jobs, driven through the screens from the pet tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class PetFlowTest {

    private val email = "ann@example.com"
    private lateinit var account: Account

    @Before
    fun signIn() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        account = Account("acc-1", email, "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { done = false })
        assertTrue(waitFor { done })
    }

    @After
    fun stopCloud() {
        CloudStandIn.stop()
    }




    @Test
    fun aVetAndAVisitAreSavedFromTheVetPage() {
        addPet("Milo")
        val home = fragmentBinding(petTab())
        waitFor { home.statusInclude.petNameText.text.toString().takeIf { it == "Milo" } }
        home.firstActionInclude.layout.performClick()

        val vets = open<VetMainActivity>()
        binding<ActivityVetMainBinding>(vets).tvVetAdd.performClick()
        val vetForm = open<VetAddOrEditActivity>()
        val fields = binding<VetAddOrEditBinding>(vetForm)
        fields.rowFour.etInput.setText("Dr. Kim")
        fields.rowTwo.etInput.setText("Paws Clinic")
        // A phone number shorter than five digits is refused and nothing is sent.
        fields.rowThree.etInput.setText("1234")
        fields.toolBar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        assertFalse(vetForm.isFinishing)
        fields.rowThree.etInput.setText("555123")
        fields.toolBar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { vetForm.isFinishing.takeIf { it } }
        assertEquals("Paws Clinic", vetsOf(account).single().str("clinicName"))
    }


    private fun holder(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun names(steps: AddPetGuideBinding): List<EditText> = (0..1).map {
        DataBindingUtil.getBinding<AddPetGuideNamesBinding>(holder(steps.rvPetTypes, it))!!.nameInput
    }

    // --- helpers -----------------------------------------------------------------------------

    private lateinit var main: ActivityController<MainActivity>

    /** The main screen with its pet tab selected; returns the tab's fragment. */
    private fun petTab(): PetHomeFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue("the pet part's provider", CompProviders.getPetProvider() != null)
        main.get().findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId = MainTab.PET.id
        waitFor(5) { true.takeIf { main.get().supportFragmentManager.fragments.isNotEmpty() } }
        val shown = main.get().supportFragmentManager.fragments
        assertTrue("pet tab shows ${shown.map { it.javaClass.simpleName to (it.view != null) }}", shown.any { it is PetHomeFragment && it.view != null })
        return shown.filterIsInstance<PetHomeFragment>().first()
    }

    private fun addPet(name: String): Int {
        val id = 500 + account.pets.size
        account.pets.add(JsonObject().apply {
            addProperty("petId", id)
            addProperty("petName", name)
            addProperty("species", "Cat")
            add("deviceIdList", JsonArray())
        })
        return id
    }

    private fun typeName(activity: FragmentActivity, form: PetActivityAddOrEditPetBinding, name: String) {
        form.nameSection.performClick()
        val dialog = waitFor { dialog(activity) }.requireView()
        dialog.findViewById<EditText>(com.galdatec.pet.pet.R.id.et_name).setText(name)
        dialog.findViewById<Button>(com.galdatec.pet.pet.R.id.bt_confirm).performClick()
        assertEquals(name, form.tvName.text.toString())
    }

    private fun saveText(form: PetActivityAddOrEditPetBinding): TextView =
        form.toolbar.findViewById(com.melranix.widget.R.id.tool_bar_tv_right_title)

    @Suppress("UNCHECKED_CAST")
    private fun cloudTags(account: Account): List<JsonObject> = account.state("petTags") { mutableListOf<JsonObject>() }

    @Suppress("UNCHECKED_CAST")
    private fun vetsOf(account: Account): List<JsonObject> = account.state("vets") { mutableListOf<JsonObject>() }

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Builds the activity that the screen under test started, with the intent it was given. */
    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { next()?.takeIf { it.component?.className == A::class.java.name } }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    private fun fragmentBinding(fragment: Fragment): PetHomeFragmentBinding = (fragment as PetHomeFragment).binding!!

    private fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null && it.isAdded }
}
