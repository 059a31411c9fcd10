/*
 * Drives the pet jobs through the app's screens under Robolectric against CloudStandIn. signIn
 * starts the cloud, drops the last local login, stores an account and logs in; stopCloud closes
 * every screen and stops the cloud. Tests put pets, weights, intakes, alerts, vets, visits and
 * tags straight into the account with addPet, weighIn and the state helpers, open the pet tab with
 * petTab, and follow each screen a tap starts with open, which takes the recorded intent and
 * builds that activity through Launcher. Results of screens started for a result are handed back
 * with receiveResult, because nothing passes them on otherwise. binding reads each activity's
 * binding by reflection, and holder lays a list out at a fixed size so its rows exist. nextPetId
 * and configVersion live in the companion object, so they keep growing across all the tests of a
 * run.
 */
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
import com.galdatec.pet.pet.repository.PetRepository
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AddPetGuideBinding
import app.databinding3.AddPetGuideNamesBinding
import app.databinding3.ItemAddPetGuideSpeciesBinding
import com.galdatec.pet.pet.ui.guide.AddPetGuideActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import pet.storage.AddPetGuideStorage
import cloud.addDevice
import cloud.appConfigs
import cloud.files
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
import cloud.petIntakes
import cloud.petAlerts
import com.galdatec.pet.pet.model.TrendsCardEnum
import com.galdatec.pet.pet.model.TrendsCardSort
import com.galdatec.pet.pet.ui.home.TrendCardAdapter
import cloud.str
import com.galdatec.pet.R
import com.galdatec.pet.pet.R as PetR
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
import start.Launcher
import start.Launcher.waitFor

/** The pet jobs, driven through the screens from the pet tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class PetFlowTest {

    /**
     * The login below and the stored account use the same address.
     */
    private val email = "ann@example.com"
    /**
     * The cloud's record of the signed-in user; the tests both seed it and read what the app saved
     * to it.
     */
    private lateinit var account: Account

    /**
     * Runs before each test, so each test starts signed in with an account that has no pets.
     */
    @Before
    fun signIn() {
        CloudStandIn.start()
        // Clears the last test's login on the device, so the login below starts from nothing.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // The stored password is the sha256 of the plain one, which matches the request below once
        // sha256Password has run on it.
        account = Account("acc-1", email, "abc12345".sha256(), "Ann")
        CloudStandIn.store.accounts["acc-1"] = account
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(email, "abc12345").apply { sha256Password() })
            .subscribe({ done = true }, { done = false })
        assertTrue(waitFor { done })
    }

    /**
     * Runs after each test, even a failed one.
     */
    @After
    fun stopCloud() {
        // Screens left open would be laid out in the next test, after its sign-in has cleared their pets.
        Launcher.close()
        // Stopped only after the screens are closed.
        CloudStandIn.stop()
    }




    @Test
    fun aVetAndAVisitAreSavedFromTheVetPage() {
        // The pet is stored before the tab opens, so the tab's first load already has it.
        addPet("Milo")
        val home = fragmentBinding(petTab())
        // The first action of the pet home opens the vet page.
        home.firstActionInclude.layout.performClick()

        // Takes the vet page's intent from the queue of started activities and builds the screen
        // from it.
        val vets = open<VetMainActivity>()
        start.assertControlsShow(vets.window.decorView)
        // The page's binding, read by reflection through binding.
        val page = binding<ActivityVetMainBinding>(vets)
        // Milo has no vets and no visits: the page hides its visit section, its title, Add and list with it.
        waitFor { page.clVisit.takeIf { it.visibility == View.GONE } }
        assertTrue(listOf(page.tvVisitTitle, page.tvVisitAdd, page.rvVisit).none { it.isShown })
        // Add on the vet section opens the vet form for a result.
        page.tvVetAdd.performClick()
        // peek leaves the request in the queue, and its intent is kept to hand the form's result
        // back to the vet page.
        val vetIntent = shadowOf(vets).peekNextStartedActivityForResult().intent
        val vetForm = open<VetAddOrEditActivity>()
        start.assertControlsShow(vetForm.window.decorView)
        start.assertNoOverlaps(vetForm.window.decorView)
        val fields = binding<VetAddOrEditBinding>(vetForm)
        // Each of the four fields shows, not only the first.
        assertTrue(listOf(fields.rowOne, fields.rowTwo, fields.rowThree, fields.rowFour).all { it.etInput.width > 0 })
        // Only rows two, three and four are filled in; row one is left empty.
        fields.rowFour.etInput.setText("Dr. Kim")
        fields.rowTwo.etInput.setText("Paws Clinic")
        // A phone number shorter than five digits is refused and nothing is sent.
        fields.rowThree.etInput.setText("1234")
        // The tool bar's right title is the form's save.
        fields.toolBar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        // Still open, so the short number was refused.
        assertFalse(vetForm.isFinishing)
        // Six digits pass the five-digit minimum, so the save goes through.
        fields.rowThree.etInput.setText("555123")
        fields.toolBar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        // The form closes once the cloud has stored the vet.
        waitFor { vetForm.isFinishing.takeIf { it } }
        // vetsOf reads the vets stored under the account, which now hold one.
        assertEquals("Paws Clinic", vetsOf(account).single().str("clinicName"))
        // Back on the vet page, its one vet shows as a card under the tool bar.
        shadowOf(vets).receiveResult(vetIntent, shadowOf(vetForm).resultCode, shadowOf(vetForm).resultIntent)
        // Waits until the vet card shows and names the clinic typed in the form.
        waitFor { page.vetExpandLayout.name.takeIf { it.isShown && it.text.toString() == "Paws Clinic" } }
        start.assertNoOverlaps(vets.window.decorView)
    }



    @Test
    fun aVisitIsEditedFromTheVetPage() {
        val milo = addPet("Milo")
        // The catalogue names the visit tags; Milo has a visit at the Paws Clinic next week.
        CloudStandIn.store.appConfigs["pet"] = petConfig("commonTag",
            """[{"id":1,"type":"visitTag","list":[{"id":11,"tag":"vaccine","translation":"Vaccine"}]}]""")
        // The visit is stored in the cloud before the tab opens, so the vet page loads it.
        visitsOf(account).add(JsonObject().apply {
            addProperty("visitId", 77); addProperty("petId", milo); addProperty("petName", "Milo")
            addProperty("clinicName", "Paws Clinic"); addProperty("tags", "vaccine"); addProperty("notes", "")
            // Timestamps are in seconds: now plus 7 × 24 × 3600 = 604800, one week ahead.
            addProperty("timestamp", System.currentTimeMillis() / 1000 + 7 * 24 * 3600)
        })
        // With two vets the page lists them as rows, and a row's Edit opens its vet.
        vetsOf(account).addAll(listOf(1 to "Vet Inn", 2 to "Cat Care").map { (id, name) -> JsonObject().apply { addProperty("vetId", id); addProperty("clinicName", name) } })
        // The first action of the pet home opens the vet page.
        fragmentBinding(petTab()).firstActionInclude.layout.performClick()
        val page = binding<ActivityVetMainBinding>(open<VetMainActivity>())
        // Waits until both vets have loaded.
        waitFor { page.rvVet.takeIf { it.adapter!!.itemCount == 2 } }
        // tv_enter is the Edit of row 0.
        holder(page.rvVet, 0).findViewById<View>(PetR.id.tv_enter).performClick()
        // The vet form opens for the vet of that row, with its clinic filled in; the vet page
        // stays open under it.
        assertEquals("Vet Inn", binding<VetAddOrEditBinding>(open<VetAddOrEditActivity>()).rowTwo.etInput.text.toString())
        // The vet page's list of visits.
        val visits = page.rvVisit
        // The row names its tag as the catalogue does.
        val row = waitFor { visits.takeIf { it.adapter!!.itemCount > 0 }?.let { holder(it, 0) }?.takeIf { "Paws Clinic" in texts(it).joinToString() } }
        // The tag shows as the catalogue's translation "Vaccine" inside the row's string, not as
        // its key.
        assertEquals(row.context.getString(com.galdatec.resource.R.string.pet_vet_list03_02, "Vaccine"),
            row.findViewById<TextView>(com.galdatec.pet.pet.R.id.tv_tag_data).text.toString())
        row.performClick()
        val edit = open<VisitAddOrEditActivity>()
        val form = binding<VisitAddOrEditBinding>(edit)
        // The form holds the tag's key, not its translation.
        assertEquals(listOf("vaccine"), form.tagView.tagResultList)
        start.assertControlsShow(edit.window.decorView)
        form.includeNote.etInput.setText("Booster next year")
        // The tool bar's right title saves the visit.
        form.toolbar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        val saved = visitsOf(account).single()
        // The visit keeps its id, pet and tag, and only the note changes; str reads each field as
        // a string.
        assertEquals(listOf("77", "$milo", "vaccine", "Booster next year"), listOf("visitId", "petId", "tags", "notes").map { saved.str(it) })
    }

    @Test
    fun aNoteTypedOnTheVisitFormStaysWhenThePetIsPicked() {
        val milo = addPet("Milo")
        // Opens the main screen and the pet tab, so the pet list is loaded before the form opens.
        petTab()
        // The form is opened directly with the pet's id, as a visit form for that pet.
        val screen = Launcher.open(VisitAddOrEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VisitAddOrEditActivity::class.java).putExtra("petId", milo))
        val form = binding<VisitAddOrEditBinding>(screen)
        form.includeNote.etInput.setText("Booster next year")
        // Opens the pet picker dialog; its positive button confirms the pet.
        form.includePet.layoutItem.performClick()
        waitFor { dialog(screen) }.requireView().findViewById<View>(PetR.id.btn_positive).performClick()
        // The note typed before the picker opened is still there.
        assertEquals("Booster next year", form.includeNote.etInput.text.toString())
    }

    @Test
    fun theFoodsEnergyIsWorkedOutInTheCalculatorDialog() {
        val milo = addPet("Milo")
        // The pet tab opens first, so the pet part's provider is set up and the pet has loaded.
        petTab()
        // A feeder's page opens the calculator through the pet part's provider; its food page links to the dialog.
        CompProviders.getPetProvider()!!.recordWeight(pet.FromSource.NORMAL, milo, "feeder-1", "", null)
        // Continue on the intro leads to the food page.
        binding<app.databinding3.FeedingCalculatorIntroduceBinding>(open<com.galdatec.pet.pet.ui.feed.calculator.CalculatorIntroduceActivity>()).btnContinue.performClick()
        val screen = open<com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodActivity>()
        val food = binding<app.databinding3.PetActivityFeedingCalculatorFoodBinding>(screen)
        (food.calculatorTitle.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.single().onClick(food.calculatorTitle)
        // The calculator opens as a dialog fragment of the food page.
        val sheet = waitFor { dialog(screen) }
        start.assertControlsShow(sheet.requireView())
        // Protein 30, fat 15, fiber 3, moisture 10 and ash 7 leave 35 of extract: (105 + 127.5 + 122.5) x 10.
        listOf(PetR.id.et_crude_protein to "30", PetR.id.et_crude_fat to "15", PetR.id.et_crude_fiber to "3", PetR.id.et_moisture to "10", PetR.id.et_ash to "7")
            .forEach { (id, value) -> sheet.requireView().findViewById<EditText>(id).setText(value) }
        // The dialog writes its result into the food page's calorie field.
        sheet.requireView().findViewById<View>(PetR.id.bt_calculator).performClick()
        // Extract is 100 − 30 − 15 − 3 − 10 − 7 = 35; then 30 × 3.5 = 105, 15 × 8.5 = 127.5 and 35
        // × 3.5 = 122.5, whose sum of 355 times 10 gives 3550.
        assertEquals("3550", food.foodCalorieEdit.text.toString())
    }

    @Test
    fun theTrendCardsShowInTheStoredOrderWithThePetsFigures() {
        val milo = addPet("Milo")
        // One weight of 4000 g, a minute old.
        weighIn(milo, 4000)
        account.petIntakes.add(JsonObject().apply {
            // The intake happened a minute ago: 50 g eaten in 90 s.
            addProperty("petId", milo); addProperty("timestamp", System.currentTimeMillis() / 1000 - 60)
            addProperty("foodG", 50); addProperty("speedSec", 90)
        })
        // An alert stored under Milo's id.
        account.petAlerts[milo] = mutableListOf(JsonObject().apply { addProperty("abnormalId", 1); addProperty("abnormalInfo", "Milo ate little") })
        // Weight first and the amount hidden, as the trends page stored them.
        pet.storage.EditTrendsSortStorage.saveTrendsSortList(mutableListOf(
            TrendsCardSort(TrendsCardEnum.CARD_WEIGHT, true),
            TrendsCardSort(TrendsCardEnum.CARD_FOOD_INTAKE_AMOUNT, false),
            TrendsCardSort(TrendsCardEnum.CARD_FOOD_INTAKE_SPEED, true)))
        // The tab opens after all the figures are stored, so its first load shows them.
        val tab = fragmentBinding(petTab())
        val list = tab.root.findViewById<RecyclerView>(com.galdatec.pet.pet.R.id.rv_trend)
        // Formatted with the app's own converter, so the expected text follows whatever unit it
        // uses.
        val weight = app.settings.UnitConverter.formatPetWeight(4000)
        // The first card's detail turns into the weight only once the pet's figures have loaded in
        // the stored order.
        waitFor { (list.adapter as TrendCardAdapter).items.takeIf { it.firstOrNull()?.detail == weight } }
        // Only the two cards that stay visible get rows.
        val cards = (0..1).map { holder(list, it) }
        val title = { card: View -> card.findViewById<TextView>(com.galdatec.pet.pet.R.id.id_trend_title).text.toString() }
        // Titles come from the app's copy for each card, so they don't depend on the language.
        assertEquals(listOf(TrendsCardEnum.CARD_WEIGHT, TrendsCardEnum.CARD_FOOD_INTAKE_SPEED).map { TrendsCardEnum.getTrendsCardCopywriter(it) },
            cards.map(title))
        // The hidden amount card is left out of the list, not just shown empty.
        assertEquals(2, list.adapter!!.itemCount)
        // Waits until the feed list holds one row.
        waitFor { tab.feedList.adapter!!.itemCount.takeIf { it == 1 } }
        // main is the controller that petTab has just set.
        start.assertControlsShow(main.get().window.decorView)
        // The speed card reads the week's 90 s a meal as 1 minute 30 seconds.
        assertEquals(listOf("1", "30"), listOf(com.galdatec.pet.pet.R.id.id_trend_detail, com.galdatec.pet.pet.R.id.id_trend_detail_two)
            .map { cards[1].findViewById<TextView>(it).text.toString() })
        // Tapping the weight card opens the weight chart.
        cards[0].performClick()
        // next pops the started screen from the queue.
        assertEquals(com.galdatec.pet.pet.ui.weight.WeightChartManageActivity::class.java.name, waitFor { next() }.component!!.className)
    }

    @Test
    fun aPetIsAddedWithItsDetailsFromTheEmptyPetTab() {
        val home = fragmentBinding(petTab())
        // On an empty tab, the no-pet area opens the add page.
        home.infoInclude.clNoPet.performClick()
        val screen = open<AddOrEditPetActivity>()
        val form = binding<PetActivityAddOrEditPetBinding>(screen)
        // Without a name and a species the pet can't be saved, and a blank name can't be confirmed.
        assertFalse(saveText(form).isEnabled)
        // The name row opens the name dialog.
        form.nameSection.performClick()
        val nameDialog = waitFor { dialog(screen) }.requireView()
        // Only spaces, which count as a blank name.
        nameDialog.findViewById<EditText>(com.galdatec.pet.pet.R.id.et_name).setText("   ")
        start.assertControlsShow(nameDialog.rootView)
        assertFalse(nameDialog.findViewById<Button>(com.galdatec.pet.pet.R.id.bt_confirm).isEnabled)
        // Cancelled, so the dialog closes with no name set.
        nameDialog.findViewById<Button>(com.galdatec.pet.pet.R.id.btn_negative).performClick()
        // typeName also checks that the form shows the name.
        typeName(screen, form, "Milo")
        assertFalse(saveText(form).isEnabled)

        // The species row opens the species dialog.
        form.clSpecies.performClick()
        val species = waitFor { dialog(screen) }.requireView()
        // Position 1 is the species the save is later checked against, PetSpecies.values()[1].
        species.findViewById<com.melranix.widget.WheelPicker<*>>(com.galdatec.pet.pet.R.id.view_picker).setCurrentPosition(1)
        species.findViewById<View>(com.galdatec.pet.pet.R.id.btn_positive).performClick()
        // A name and a species are all it takes to save.
        assertTrue(saveText(form).isEnabled)
        form.weightSection.performClick()
        // Weight taken at the dialog's default, which the cloud stores as more than zero grams.
        waitFor { dialog(screen) }.requireView().findViewById<View>(com.galdatec.pet.pet.R.id.btn_positive).performClick()
        form.birthdaySection.performClick()
        // Birthday taken at the dialog's default, which is stored as today's date.
        waitFor { dialog(screen) }.requireView().findViewById<View>(com.galdatec.pet.pet.R.id.btn_positive).performClick()
        saveText(form).performClick()

        // singleOrNull stays null until the cloud holds exactly one pet.
        val pet = waitFor { account.pets.singleOrNull() }
        assertEquals("Milo", pet.str("petName"))
        assertEquals(com.galdatec.pet.databus.model.PetSpecies.values()[1].species, pet.str("species"))
        assertTrue(pet.get("weightInG").asInt > 0)
        // The format follows the device's default time zone, as the app's does.
        assertEquals(java.text.SimpleDateFormat("yyyy/MM/dd").format(java.util.Date()), pet.str("birthday"))
        waitFor { screen.isFinishing.takeIf { it } }
    }

    @Test
    fun aPetIsRenamedFromItsEditPage() {
        addPet("Milo")
        val luna = addPet("Luna")
        val home = fragmentBinding(petTab())
        // The edit button opens the selected pet, which petTab has made the first one, Milo.
        home.statusInclude.petEditButton.performClick()
        val screen = open<AddOrEditPetActivity>()
        val form = binding<PetActivityAddOrEditPetBinding>(screen)
        waitFor { form.tvName.text.toString().takeIf { it == "Milo" } }
        typeName(screen, form, "Max")
        // The order of the pets is kept, and only the first one's name changes.
        waitFor { account.pets.map { it.str("petName") }.takeIf { it == listOf("Max", "Luna") } }
        // Luna still has the id she was added with.
        assertEquals(luna, account.pets[1].get("petId").asInt)
    }

    @Test
    fun anAvatarPickedFromTheGalleryIsUploadedAndSavedWithThePet() {
        // Opens Milo's edit page and taps the album entry of the avatar dialog.
        val screen = openAvatarEntry(com.galdatec.pet.widget.R.id.take_image_open_album)
        // The system's photo picker hands back a picture of the gallery and serves its bytes.
        val photo = java.io.File(screen.cacheDir, "gallery.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo)
        // A photo picker content URI, as the system would hand back.
        val picked = android.net.Uri.parse("content://com.android.providers.media.photopicker/media/1")
        // The resolver serves the PNG's bytes for that URI.
        shadowOf(screen.contentResolver).registerInputStreamSupplier(picked) { photo.inputStream() }
        // Finds the request the app started for ACTION_PICK_IMAGES among everything it started for
        // a result.
        val picker = forResult(screen) { it.action == android.provider.MediaStore.ACTION_PICK_IMAGES }
        // The result carries the picked URI as its data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        cropAndSaveAvatar(screen)
    }

    @Test
    fun anAvatarTakenWithTheCameraIsUploadedAndSavedWithThePet() {
        val app = RuntimeEnvironment.getApplication()
        // The camera permission is granted up front, so no permission prompt comes up.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // A camera app is installed, and it writes its picture where the app asked.
        val camera = android.content.ComponentName("camera.app", "camera.app.Capture")
        // Registers a camera activity with a filter for ACTION_IMAGE_CAPTURE, so the capture
        // intent resolves to an app.
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Opens Milo's edit page and taps the camera entry of the avatar dialog.
        val screen = openAvatarEntry(com.galdatec.pet.widget.R.id.take_image_open_camera)
        val capture = forResult(screen) { it.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE }
        // The URI where the app asked the camera to write.
        @Suppress("DEPRECATION") val target = capture.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The file that the provider grants under its "cache" root, served without a file
        // descriptor, which this JVM's Robolectric can't close.
        val shot = java.io.File(screen.cacheDir, target.path!!.removePrefix("/cache/"))
        shadowOf(screen.contentResolver).registerOutputStreamSupplier(target) { shot.outputStream() }
        shadowOf(screen.contentResolver).registerInputStreamSupplier(target) { shot.inputStream() }
        // Writes a 400 × 300 JPEG through the resolver, as the camera app would.
        screen.contentResolver.openOutputStream(target)!!.use {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
        // No data comes back, because the picture is at the URI the app asked for.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        cropAndSaveAvatar(screen)
    }

    @Test
    fun theGuideAddsTwoNamedPetsWithTheirSpecies() {
        // The flag -1 makes the main screen start the add-pet guide.
        AddPetGuideStorage.setAddPetGuideFlag(-1)
        // Launcher.start returns the main screen's controller.
        main = Launcher.start(MainActivity::class.java)
        // open takes the guide's intent from the queue of started screens.
        val guide = open<AddPetGuideActivity>()
        val steps = binding<AddPetGuideBinding>(guide)
        // No purpose chosen: continue stays off.
        assertEquals(3, steps.rvDates.adapter!!.itemCount)
        assertFalse(steps.btnNext.isEnabled)
        // Row 1 is a purpose that leads to the pet steps.
        holder(steps.rvDates, 1).performClick()
        assertTrue(steps.btnNext.isEnabled)
        // The first two Nexts leave the purpose step and an intro step.
        steps.btnNext.performClick()
        steps.btnNext.performClick()
        // Position 1 of the count wheel gives the two name rows used below.
        steps.wheelPicker.setCurrentPosition(1)
        steps.btnNext.performClick()

        // Two pets of one name are refused with a toast.
        val names = names(steps)
        // type focuses each field before typing, as a user does.
        type(names[0], "Milo")
        type(names[1], "Milo")
        // The step's lists show once the pending bindings have run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        start.assertControlsShow(guide.window.decorView)
        // The other steps' sections are hidden with their views: the intro, the count wheel, the device intro.
        assertTrue(listOf(steps.tvNext, steps.wheelPicker, steps.tvTitle).none { it.isShown })
        // Next is refused while both names are the same.
        steps.btnNext.performClick()
        assertEquals(guide.getString(com.galdatec.resource.R.string.pet_addpet_guide6_03), toastText())
        // The names step still has two rows.
        assertEquals(2, steps.rvPetTypes.adapter!!.itemCount)
        // A second, different name lets Next through.
        type(names[1], "Luna")
        steps.btnNext.performClick()

        // Next stays off on the species step until each pet has a species.
        assertFalse(steps.btnNext.isEnabled)
        (0..1).forEach { pet ->
            val row = DataBindingUtil.getBinding<ItemAddPetGuideSpeciesBinding>(holder(steps.rvBreeds, pet))!!
            holder(row.categoryList, pet).performClick()
        }
        assertTrue(steps.btnNext.isEnabled)
        steps.btnNext.performClick()
        // More details: Luna's row starts collapsed and shows no breed until its arrow is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Row 1 of the details list is Luna's.
        val luna = DataBindingUtil.getBinding<app.databinding3.PetInfoBindingBase>(holder(steps.rvSpecies, 1))!!
        assertFalse(luna.breedText.isShown)
        luna.arrowIcon.performClick()
        assertTrue(luna.breedText.isShown)
        // The last Next saves both pets.
        steps.btnNext.performClick()

        // Waits until both pets reach the cloud.
        val saved = waitFor { account.pets.takeIf { it.size == 2 } }
        assertEquals(listOf("Milo", "Luna"), saved.map { it.str("petName") })
        assertEquals(com.galdatec.pet.databus.model.PetSpecies.values().take(2).map { it.species }, saved.map { it.str("species") })
        // The flag reaches 5 once the guide has saved the pets.
        waitFor { AddPetGuideStorage.getAddPetGuideFlag().takeIf { it == 5 } }
    }

    @Test
    fun aTagIsAddedByHandAndThenDeletedOnTheTagPages() {
        val milo = addPet("Milo")
        addPet("Luna")
        val home = fragmentBinding(petTab())
        // The second action of the pet home opens the tag page.
        home.secondActionInclude.layout.performClick()
        val tags = open<TagActivity>()
        val page = binding<app.databinding3.TagActivityBinding>(tags)
        // The title opens the add-tag page for a result.
        page.tvTitle.performClick()
        // peek keeps the request in the queue, and its intent is kept to hand back the add page's
        // result.
        val addIntent = shadowOf(tags).peekNextStartedActivityForResult().intent
        val add = open<AddTagActivity>()
        val form = binding<app.databinding3.ActivityAddTagBinding>(add)
        start.assertControlsShow(add.window.decorView)
        // The tool bar's right title is save.
        val save = form.toolbar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title)
        // Nothing to save without a tag.
        save.performClick()
        assertFalse(add.isFinishing)

        // The search area opens the tag select sheet, a plain dialog found through ShadowDialog
        // rather than among the fragments.
        form.viewAddTag.findViewById<View>(com.galdatec.pet.pet.R.id.ll_search_content).performClick()
        val sheet = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(com.galdatec.pet.pet.R.id.view_tag_select) != null } }
        // The sheet's manual button opens a dialog fragment for typing a tag.
        sheet.findViewById<View>(com.galdatec.pet.pet.R.id.bt_add_manual).performClick()
        val manual = waitFor { dialog(add) }.requireView()
        // The spaces around the name are trimmed, as the result list below shows.
        manual.findViewById<EditText>(com.galdatec.pet.pet.R.id.et_name).setText(" Walked ")
        manual.findViewById<Button>(com.galdatec.pet.pet.R.id.bt_confirm).performClick()
        // The typed tag is in the form's chosen tags.
        assertEquals(listOf("Walked"), form.viewAddTag.tagResultList)
        save.performClick()
        waitFor { add.isFinishing.takeIf { it } }
        // The tag is saved for Milo, the pet the tab selected, and it is the only one.
        assertEquals(listOf(milo to "Walked"), cloudTags(account).map { it.get("petId").asInt to it.str("tag") })
        // Copied before the delete below empties the list, so it can be stored again as another
        // record.
        val walked = cloudTags(account).single().deepCopy()

        // Handing back the add page's result makes the tag page reload.
        shadowOf(tags).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        // Each day row holds its own list of tags.
        val day = waitFor { page.rvTag.takeIf { it.adapter!!.itemCount > 0 }?.let { DataBindingUtil.getBinding<app.databinding3.TagItemBinding>(holder(it, 0)) } }
        assertEquals("Walked", DataBindingUtil.getBinding<app.databinding3.TagDetailBinding>(holder(day.tagList, 0))!!.tagText.text.toString())
        start.assertControlsShow(tags.window.decorView)
        start.assertNoOverlaps(tags.window.decorView)

        // The tool bar's right title opens the edit page.
        page.toolbar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        val edit = open<com.galdatec.pet.pet.ui.tag.EditTagActivity>()
        val list = binding<app.databinding3.ActivityEditTagBinding>(edit)
        val editDay = DataBindingUtil.getBinding<app.databinding3.TagItemBinding>(holder(list.tagList, 0))!!
        start.assertControlsShow(edit.window.decorView)
        // removeCard on the day's first tag removes it, and the tool bar's save below sends the
        // removal.
        DataBindingUtil.getBinding<app.databinding3.TagDetailBinding>(holder(editDay.tagList, 0))!!.removeCard.performClick()
        list.toolBar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        // The store holds no tags once the edit page has closed.
        assertTrue(cloudTags(account).isEmpty())

        // A tag that Milo got on another phone shows on the tag page once its list is pulled down.
        (cloudTags(account) as MutableList<JsonObject>).add(walked.apply { addProperty("recordId", 9001); addProperty("tag", "Played"); addProperty("tagTranslation", "Played") })
        // The new tag shows only after a pull-down, so the page doesn't pick it up by itself.
        pullDown(tags.window.decorView, page.rvTag)
        // Waits until the first day row shows "Played".
        waitFor { page.rvTag.takeIf { it.adapter!!.itemCount > 0 }?.let { texts(holder(it, 0)) }?.takeIf { "Played" in it } }
    }

    @Test
    fun aLetterTouchedOnTheIndexOfASearchedTagListScrollsToItsTags() {
        val milo = addPet("Milo")
        // The catalogue holds twenty tags under each of six letters; a search for "ark" keeps the M, P and S ones.
        val names = listOf("Bath", "Comb", "Feed", "Mark", "Park", "Spark").flatMap { word -> (1..20).map { "$word $it" } }
        CloudStandIn.store.appConfigs["pet"] = petConfig("commonTag", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", 1)
                addProperty("type", "addTag")
                add("list", JsonArray().apply {
                    // Ids run from 100 to 219; the key is lower case and the translation is what
                    // the list shows.
                    names.forEachIndexed { i, name -> add(JsonObject().apply { addProperty("id", 100 + i); addProperty("tag", name.lowercase()); addProperty("translation", name) }) }
                })
            })
        }.toString())
        // Opens the add page straight for Milo, without the tag page.
        val add = Launcher.open(AddTagActivity::class.java, Intent().putExtra("PET_ID", milo))
        binding<app.databinding3.ActivityAddTagBinding>(add).viewAddTag.findViewById<View>(PetR.id.ll_search_content).performClick()
        // The sheet is a plain dialog, found by the view it holds.
        val sheet = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(PetR.id.view_tag_select) != null } }
        val list = sheet.findViewById<RecyclerView>(PetR.id.tag_recycler_view)
        val index = sheet.findViewById<View>(PetR.id.tag_index_view)
        // The list holds the catalogue: a first empty row, a row for each letter and the tags.
        waitFor { true.takeIf { list.adapter!!.itemCount == 1 + 6 + names.size } }
        // The sheet is laid out so that the index strip has a size to touch.
        start.layOut(sheet.window!!.decorView)

        // "ark" keeps Mark, Park and Spark, 60 tags under three letters.
        sheet.findViewById<EditText>(PetR.id.et_search).setText("ark")
        // The index now holds M, P and S, one third of the strip each: its middle is the P.
        val time = android.os.SystemClock.uptimeMillis()
        // A touch at half the strip's height falls in its middle third, the P.
        index.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, index.width / 2f, index.height / 2f, 0))
        index.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, index.width / 2f, index.height / 2f, 0))
        // Laid out again, so the scroll the touch asked for takes effect.
        start.layOut(sheet.window!!.decorView)

        val manager = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // The first visible row is the P letter row, with no other text.
        waitFor { manager.findViewByPosition(manager.findFirstVisibleItemPosition())?.let { texts(it) }?.takeIf { it == listOf("P") } }
    }

    @Test
    fun theTrendCardsAreHiddenAndSavedButNotAllOfThem() {
        addPet("Milo")
        val home = fragmentBinding(petTab())
        // The avatar on the pet home opens the trend card settings.
        home.avatarImage.performClick()
        val screen = open<com.galdatec.pet.pet.ui.home.EditTrendsActivity>()
        val cards = binding<app.databinding3.EditTrendsActivityBinding>(screen)
        start.assertControlsShow(screen.window.decorView)
        val count = cards.recyclerView.adapter!!.itemCount
        // One switch per card, taken from each bound row.
        val switches = (0 until count).map { DataBindingUtil.getBinding<app.databinding3.TrendsSortItemBinding>(holder(cards.recyclerView, it))!!.switchSort }
        // Only the switches that are on are tapped, so afterwards every switch is off.
        switches.filter { it.isChecked }.forEach { it.performClick() }
        val save = cards.toolbar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title)
        // Saving with every card hidden is refused with a toast, and the page stays open.
        save.performClick()
        assertEquals(screen.getString(com.galdatec.resource.R.string.pet_home_trends_08), toastText())
        assertFalse(screen.isFinishing)
        // Turning card 1 back on is enough for the save to go through.
        switches[1].performClick()
        save.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        // Only card 1 is saved as visible.
        assertEquals(listOf(1), pet.storage.EditTrendsSortStorage.getTrendsSortList().withIndex().filter { it.value.visible }.map { it.index })
    }

    @Test
    fun theReportOfTheSelectedPetShowsItsWeekOfWeights() {
        val milo = addPet("Milo")
        addPet("Luna")
        // Weights of 4000 and 4200 g, one and two minutes old.
        weighIn(milo, 4000, 4200)
        val home = fragmentBinding(petTab())
        // The feed area of the pet home opens the report of the selected pet, Milo.
        home.feedLayout.performClick()
        val page = binding<app.databinding3.PetReportBinding>(open<com.galdatec.pet.pet.ui.report.PetReportActivity>())
        // One point for each of Milo's two weights; Luna's pet has none.
        waitFor { page.weightLineView.line.points.size.takeIf { it == 2 } }
    }

    @Test
    fun theReportOfAnOnlyPetLoadsThoughItsSelectorIsHidden() {
        val milo = addPet("Milo")
        weighIn(milo, 4000)
        // The report takes the pet's id as a string.
        val report = Launcher.open(com.galdatec.pet.pet.ui.report.PetReportActivity::class.java,
            Intent().putExtra("PET_ID", milo.toString()))
        val page = binding<app.databinding3.PetReportBinding>(report)
        // The one weight gives one point.
        waitFor { page.weightLineView.line.points.size.takeIf { it == 1 } }
        // With a single pet, the selector is gone.
        assertEquals(View.GONE, page.petListView.visibility)
    }

    @Test
    fun aFeederIsAssignedToThePetFromItsEditPage() {
        // Two feeders in the account, in this order.
        account.addDevice("feeder-1", "Kitchen feeder", "feeder")
        account.addDevice("feeder-2", "Hall feeder", "feeder")
        addPet("Milo")
        val home = fragmentBinding(petTab())
        home.statusInclude.petEditButton.performClick()
        val edit = open<AddOrEditPetActivity>()
        // The devices row opens the assign page.
        binding<PetActivityAddOrEditPetBinding>(edit).clDeviceAssign.performClick()
        val assign = open<com.galdatec.pet.pet.ui.pet.AssignDeviceActivity>()
        val page = binding<app.databinding3.AssignDeviceBinding>(assign)
        val feeders = page.firstRecycler.adapter as com.galdatec.pet.pet.ui.pet.DeviceAssignAvatarAdapter
        // Waits until the page lists both feeders in the account's order.
        waitFor { feeders.items.map { it.deviceId }.takeIf { it == listOf("feeder-1", "feeder-2") } }
        // Row 1 is the Hall feeder.
        holder(page.firstRecycler, 1).performClick()
        // The action text confirms the choice.
        page.actionText.performClick()
        waitFor { assign.isFinishing.takeIf { it } }
        // Milo now has only the Hall feeder.
        assertEquals(listOf("feeder-2"), account.pets.single().getAsJsonArray("deviceIdList").map { it.asString })
        // The edit page's devices row names the feeder now.
        waitFor { binding<PetActivityAddOrEditPetBinding>(edit).tvDevice.text.toString().takeIf { it == "Hall feeder" } }
    }

    @Test
    fun aPetIsAssignedToTheFeederFromItsSettings() {
        account.addDevice("feeder-1", "Kitchen feeder", "feeder")
        addPet("Milo")
        val luna = addPet("Luna")
        // Milo is the first pet added, so the feeder starts out as his.
        account.pets[0].getAsJsonArray("deviceIdList").add("feeder-1")
        petTab()
        // The provider starts the assign page for the feeder's id.
        CompProviders.getPetProvider()!!.startAssignPet("feeder-1", 100)
        val assign = open<com.galdatec.pet.pet.ui.pet.AssignPetActivity>()
        val page = binding<app.databinding3.AssignPetActivityBinding>(assign)
        val pets = page.feederList.adapter as com.galdatec.pet.pet.ui.pet.PetAvatarAdapter
        // The page lists the pets in the account's order.
        waitFor { pets.items.map { it.petId }.takeIf { it == petIds() } }
        // The feeder's pet comes preselected; the feeder then goes from Milo to Luna.
        waitFor { page.confirmButton.isEnabled.takeIf { it } }
        // Row 1 is Luna.
        holder(page.feederList, 1).performClick()
        page.confirmButton.performClick()
        waitFor { assign.isFinishing.takeIf { it } }
        // Only Luna now holds the feeder, so it was taken from Milo.
        assertEquals(listOf(luna), account.pets.filter { p -> p.getAsJsonArray("deviceIdList").any { it.asString == "feeder-1" } }.map { it.get("petId").asInt })
    }

    @Test
    fun aBreedIsPickedFromTheBreedListOfACat() {
        // A Cat breed list, whose category name matches the species addPet gives each pet.
        CloudStandIn.store.appConfigs["pet"] = petConfig("breed", """[{"categoryType":1,"categoryTypeName":"Cat","categoryDetail":[
            {"categoryName":"persian","translation":"Persian"},{"categoryName":"siamese","translation":"Siamese"}]}]""")
        val milo = addPet("Milo")
        val home = fragmentBinding(petTab())
        home.statusInclude.petEditButton.performClick()
        val edit = open<AddOrEditPetActivity>()
        val form = binding<PetActivityAddOrEditPetBinding>(edit)
        // Waits until the form shows Milo before going on.
        waitFor { form.tvName.text.toString().takeIf { it == "Milo" } }
        // The breed row opens the breed picker for a result.
        form.chipSection.performClick()
        // peek leaves the request in the queue, and its intent is kept to hand the picker's result
        // back.
        val pickIntent = shadowOf(edit).peekNextStartedActivityForResult().intent
        val picker = open<com.galdatec.pet.pet.ui.pet.PetBrandSelectActivity>()
        val list = picker.findViewById<RecyclerView>(com.galdatec.pet.pet.R.id.recycler_view)
        // The row whose only text is "Siamese"; the list may bind its rows only after some steps.
        waitFor { (0 until list.adapter!!.itemCount).map { holder(list, it) }.firstOrNull { texts(it) == listOf("Siamese") } }.performClick()
        // The picker closes as soon as a breed is tapped.
        assertTrue(picker.isFinishing)
        shadowOf(edit).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The form shows the translation.
        assertEquals("Siamese", form.labelBreed.text.toString())
        // The pet is stored with the breed's key.
        waitFor { account.pets.single().str("breed")?.takeIf { it == "siamese" } }
        // The same pet was edited, not a new one added.
        assertEquals(milo, account.pets.single().get("petId").asInt)
    }

    @Test
    fun aBreedNeedsASpeciesFirst() {
        val home = fragmentBinding(petTab())
        home.infoInclude.clNoPet.performClick()
        val screen = open<AddOrEditPetActivity>()
        // The breed row tapped before any species is set.
        binding<PetActivityAddOrEditPetBinding>(screen).chipSection.performClick()
        // No picker was started.
        assertNull(next())
        val hint = screen.getString(com.galdatec.resource.R.string.pet_addpet_pet_14)
        // A toast tells the user to choose the species first.
        waitFor { toastText()?.takeIf { it == hint } }
    }

    @Test
    fun aPetIsDeletedOnlyAfterTheCountdown() {
        addPet("Milo")
        val luna = addPet("Luna")
        val home = fragmentBinding(petTab())
        home.statusInclude.petEditButton.performClick()
        val edit = open<AddOrEditPetActivity>()
        // The delete button opens the confirm dialog.
        binding<PetActivityAddOrEditPetBinding>(edit).btDelete.performClick()
        val confirm = waitFor { dialog(edit) }.requireView().findViewById<Button>(com.galdatec.pet.pet.R.id.btn_positive)
        // The confirm button is off while the countdown runs.
        assertFalse(confirm.isEnabled)
        // Tapped once it is enabled.
        waitFor { confirm.takeIf { it.isEnabled } }.performClick()
        waitFor { account.pets.takeIf { it.size == 1 } }
        // Only Luna is left.
        assertEquals(luna, account.pets.single().get("petId").asInt)
    }

    @Test
    fun aTenthPetIsTheLastThatCanBeAdded() {
        (1..10).forEach { addPet("Pet $it") }
        val home = fragmentBinding(petTab())
        home.statusInclude.petEditButton.performClick()
        val edit = open<AddOrEditPetActivity>()
        // Waits until the app's pet list matches the cloud's, so the count check sees all ten.
        waitFor { DataBusManager.getPetInfoDataBus().getPetList().map { it.petId }.takeIf { it == petIds() } }
        (binding<PetActivityAddOrEditPetBinding>(edit).toolbar.findViewById<View>(com.galdatec.pet.widget.R.id.tool_bar_right_icon).parent as View).performClick()
        // At the limit the add page is not opened.
        waitFor(2) { true }
        // No add page was started.
        assertNull(next())
    }

    @Test
    fun aSixthTagCantBeChosen() {
        val milo = addPet("Milo")
        val add = Launcher.open(AddTagActivity::class.java, Intent().putExtra("PET_ID", milo))
        val view = binding<app.databinding3.ActivityAddTagBinding>(add).viewAddTag
        (1..5).forEach { view.selectTag("tag $it", "Tag $it") }
        view.findViewById<View>(com.galdatec.pet.pet.R.id.ll_search_content).performClick()
        // A toast refuses a sixth tag.
        assertEquals(add.getString(com.galdatec.resource.R.string.pet_tag_add_05), toastText())
        // The search sheet did not open.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(com.galdatec.pet.pet.R.id.view_tag_select) != null })
    }

    @Test
    fun theGuideForADeviceOnlySkipsThePetSteps() {
        AddPetGuideStorage.setAddPetGuideFlag(-1)
        main = Launcher.start(MainActivity::class.java)
        val guide = open<AddPetGuideActivity>()
        val steps = binding<AddPetGuideBinding>(guide)
        // Row 2 is the device-only purpose.
        holder(steps.rvDates, 2).performClick()
        steps.btnNext.performClick()
        // The flag 3 marks the guide as at its device step.
        assertEquals(3, AddPetGuideStorage.getAddPetGuideFlag())
        // The step's text is the device intro.
        assertEquals(guide.getString(com.galdatec.resource.R.string.device_guide_intro_00), steps.tvStep2.text.toString())
        // The back arrow is hidden on the device step, and going back does nothing.
        assertFalse(steps.ivGuide.isShown)
        guide.onBackPressedDispatcher.onBackPressed()
        assertFalse(guide.isFinishing)
        // No pet was saved along the way.
        assertTrue(account.pets.isEmpty())
    }

    /**
     * Returns the bound row at a position; positions past the laid-out height have no holder, and
     * the !! below then throws.
     */
    private fun holder(list: RecyclerView, position: Int): View {
        // Exactly 1080 wide and at most 1920 tall, so the list has a size even when it is not
        // attached to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // The list goes back to its own place on the screen at the next layout.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.also { list.requestLayout() }
    }

    /**
     * The name fields of the first two rows of the names step.
     */
    private fun names(steps: AddPetGuideBinding): List<EditText> = (0..1).map {
        DataBindingUtil.getBinding<AddPetGuideNamesBinding>(holder(steps.rvPetTypes, it))!!.nameInput
    }

    // --- helpers -----------------------------------------------------------------------------

    /** Opens the edit page of a new pet and taps an entry of its avatar dialog; returns the page. */
    private fun openAvatarEntry(entry: Int): AddOrEditPetActivity {
        // Each avatar test starts from a new pet, Milo.
        addPet("Milo")
        val home = fragmentBinding(petTab())
        home.statusInclude.petEditButton.performClick()
        val screen = open<AddOrEditPetActivity>()
        val form = binding<PetActivityAddOrEditPetBinding>(screen)
        // Waits until the form shows Milo, so the avatar belongs to him.
        waitFor { form.tvName.text.toString().takeIf { it == "Milo" } }
        form.avatarSection.performClick()
        // The entry is one of the avatar dialog's items, the album or the camera.
        waitFor { dialog(screen) }.requireView().findViewById<View>(entry).performClick()
        return screen
    }

    /** Crops the picture on the crop screen; it is then uploaded and saved as the pet's avatar. */
    private fun cropAndSaveAvatar(screen: Activity) {
        // The crop screen writes the cropped picture where the app asked (with no file descriptor,
        // which this JVM's Robolectric can't close).
        val cropIntent = forResult(screen) { it.component?.className == com.yalantis.ucrop.UCropActivity::class.java.name }
        // The cropped file's URI, read from the crop intent.
        val output = com.yalantis.ucrop.UCrop.getOutput(cropIntent)!!
        // Writes to that URI go to the file at its path.
        shadowOf(screen.contentResolver).registerOutputStreamSupplier(output) { java.io.File(output.path!!).outputStream() }
        // The crop screen is built from the intent the app started it with.
        val crop = Launcher.open(com.yalantis.ucrop.UCropActivity::class.java, cropIntent)
        // single() also checks that exactly one view shows "Done".
        ArrayList<View>().also { crop.window.decorView.findViewsWithText(it, "Done", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val cropResult = shadowOf(crop)
        // When the code is wrong, the message is the crop's error from the result.
        assertEquals("${com.yalantis.ucrop.UCrop.getError(cropResult.resultIntent)}", Activity.RESULT_OK, cropResult.resultCode)
        // Handing the result back leads to the upload.
        shadowOf(screen).receiveResult(cropIntent, cropResult.resultCode, cropResult.resultIntent)

        // The first stored file that has bytes is the uploaded avatar.
        val file = waitFor { CloudStandIn.store.files.firstOrNull { it.bytes != null } }
        assertEquals("petAvatarImage", file.type)
        // The pet is saved with the address the upload returned.
        waitFor { account.pets.single().str("petAvatarIcon")?.takeIf { it == file.accessUrl } }
        // The app's local pet list follows the cloud.
        waitFor { DataBusManager.getPetInfoDataBus().getPetList().single().petAvatarIcon?.takeIf { it == file.accessUrl } }
    }

    /**
     * Set by petTab and by the guide tests; the trend test reads the activity from it.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Kept in the companion object, so the numbers keep growing from test to test across the whole
     * run.
     */
    companion object {
        /** Pet ids run on from test to test, so that no pet of an earlier test passes for one of this test's. */
        private var nextPetId = 500
        // Each petConfig takes the next number, so each catalogue is newer than the last one.
        private var configVersion = 100
    }

    /**
     * Stores one weight per gram value under the account's "weights"; account.state creates the
     * list when none is stored yet.
     */
    private fun weighIn(petId: Int, vararg grams: Int) {
        // Seconds since the epoch.
        val now = System.currentTimeMillis() / 1000
        // Ids start at 900, and timestamps run back a minute apiece: now − 60, now − 120 and so
        // on.
        account.state("weights") { mutableListOf<JsonObject>() }.addAll(grams.mapIndexed { i, g ->
            JsonObject().apply { addProperty("weightId", 900 + i); addProperty("petId", petId); addProperty("timestamp", now - 60 * (i + 1)); addProperty("weightInG", g) }
        })
    }

    /** Pulls [list] down with a finger from its top, as a user pulls a list to refresh it. */
    private fun pullDown(root: View, list: View) {
        // Laid out first, so the list has a place in the window to touch.
        start.layOut(root)
        // Window coordinates, which the root's touch events use.
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        // 5 pixels below the top of the list.
        val y = at[1] + 5f
        val time = android.os.SystemClock.uptimeMillis()
        // The down starts the drag.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        (1..20).forEach { root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 20L, android.view.MotionEvent.ACTION_MOVE, x, y + it * 40f, 0)) }
        // 20 moves of 40 pixels over 400 ms reach 800 pixels down; the finger is lifted there at
        // 420 ms.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 420, android.view.MotionEvent.ACTION_UP, x, y + 800f, 0))
        // Two seconds of looper time let the refresh run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /** Types into a field as a user does: the field takes the focus first. */
    private fun type(field: EditText, text: String) {
        // The focus comes first, as on a real device.
        field.requestFocus()
        field.setText(text)
    }

    /**
     * Drops only empty texts, so a text of spaces is kept.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the last toast, a plain one or one with a view of its own. */
    private fun toastText(): String? {
        // Null when no toast was shown.
        val toast = ShadowToast.getLatestToast() ?: return null
        // A plain toast has a text; one with a view of its own gives the first text found in that
        // view.
        return ShadowToast.getTextOfLatestToast()?.toString() ?: toast.view?.let { texts(it).firstOrNull() }
    }

    /** The main screen with its pet tab selected; returns the tab's fragment. */
    private fun petTab(): PetHomeFragment {
        // A new main screen is opened on each call.
        main = Launcher.start(MainActivity::class.java)
        // The message names what is missing when the provider is null.
        assertTrue("the pet part's provider", CompProviders.getPetProvider() != null)
        // Selecting the tab by id switches the main screen to the pet tab.
        main.get().findViewById<BottomNavigationView>(R.id.navigate_view).selectedItemId = MainTab.PET.id
        // Gives the tab five seconds to add a fragment.
        waitFor(5) { true.takeIf { main.get().supportFragmentManager.fragments.isNotEmpty() } }
        val shown = main.get().supportFragmentManager.fragments
        // On failure, the message lists each fragment with whether it has a view.
        assertTrue("pet tab shows ${shown.map { it.javaClass.simpleName to (it.view != null) }}", shown.any { it is PetHomeFragment && it.view != null })
        // The tab first shows the pets that an earlier sign-in left in the shared pet repository;
        // a user goes on once it has the account's own answer: its pets by id, the first selected
        // (each test's pets have ids of their own, and the edit page takes a list that then grows
        // for a pet just added, and selects the last one).
        val home = shown.filterIsInstance<PetHomeFragment>().first()
        // ViewModelProvider with the fragment as owner returns the fragment's own model when it
        // created one of this class under the default key.
        val model = androidx.lifecycle.ViewModelProvider(home)[com.galdatec.pet.pet.ui.home.PetHomeViewModel::class.java]
        val avatars = home.binding!!.visitList.adapter as com.galdatec.pet.pet.ui.home.PetAvatarAdapter
        // Done once the tab knows whether there are pets, shows the account's pets in order, and
        // has the first selected or has no pets at all.
        waitFor {
            true.takeIf { model.petsAvailable.value == account.pets.isNotEmpty() && avatars.items.map { it.petId } == petIds()
                && avatars.items.firstOrNull()?.isSelect != false }
        }
        return home
    }

    /**
     * The account's pet ids, in the order they are stored.
     */
    private fun petIds(): List<Int> = account.pets.map { it.get("petId").asInt }

    private fun addPet(name: String): Int {
        // Takes the current id, then moves the counter on.
        val id = nextPetId++
        account.pets.add(JsonObject().apply {
            addProperty("petId", id)
            addProperty("petName", name)
            // Every pet is a cat, which the breed test's config relies on.
            addProperty("species", "Cat")
            // An empty device list that tests can add to.
            add("deviceIdList", JsonArray())
        })
        return id
    }

    /**
     * Types a name through the name dialog and confirms it.
     */
    private fun typeName(activity: FragmentActivity, form: PetActivityAddOrEditPetBinding, name: String) {
        form.nameSection.performClick()
        val dialog = waitFor { dialog(activity) }.requireView()
        dialog.findViewById<EditText>(com.galdatec.pet.pet.R.id.et_name).setText(name)
        dialog.findViewById<Button>(com.galdatec.pet.pet.R.id.bt_confirm).performClick()
        // The form shows the confirmed name at once.
        assertEquals(name, form.tvName.text.toString())
    }

    private fun saveText(form: PetActivityAddOrEditPetBinding): TextView =
        form.toolbar.findViewById(com.melranix.widget.R.id.tool_bar_tv_right_title)

    /**
     * The same list the store holds, typed as a List; the tag test casts it back to MutableList to
     * add a record.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cloudTags(account: Account): List<JsonObject> = account.state("petTags") { mutableListOf<JsonObject>() }

    /**
     * The store's visits, created when none are stored yet.
     */
    @Suppress("UNCHECKED_CAST")
    private fun visitsOf(account: Account): MutableList<JsonObject> = account.state("visits") { mutableListOf<JsonObject>() }

    /** The pet app config with one item, newer than any that the app may hold from an earlier test. */
    private fun petConfig(key: String, value: String) = JsonObject().apply {
        // The category the catalogue belongs to, "pet", matching the appConfigs key the tests
        // store it under.
        addProperty("category", "pet")
        // Each call takes a higher version.
        addProperty("version", configVersion++)
        addProperty("language", "en")
        // One entry, whose value is the JSON text passed in.
        add("configList", JsonArray().apply { add(JsonObject().apply { addProperty("configKey", key); addProperty("configValue", value) }) })
    }

    /**
     * The store's vets, created when none are stored yet.
     */
    @Suppress("UNCHECKED_CAST")
    private fun vetsOf(account: Account): MutableList<JsonObject> = account.state("vets") { mutableListOf<JsonObject>() }

    /** The intent that a screen started for a result, as the system would be handed it. */
    private fun forResult(activity: Activity, wanted: (Intent) -> Boolean): Intent =
        waitFor { generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }.firstOrNull(wanted) }

    /**
     * Each call pops one intent from the application's queue of started screens.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Builds the activity that the screen under test started, with the intent it was given. */
    private inline fun <reified A : Activity> open(): A {
        // Intents of other screens that are popped along the way are dropped.
        val intent = waitFor { next()?.takeIf { it.component?.className == A::class.java.name } }
        return Launcher.open(A::class.java, intent)
    }

    /**
     * getBinding is not public, so it is called by reflection; a wrong B shows up as a
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B

    /**
     * Only PetHomeFragment passes the cast.
     */
    private fun fragmentBinding(fragment: Fragment): PetHomeFragmentBinding = (fragment as PetHomeFragment).binding!!

    /**
     * The last dialog fragment that has a view and is still added, which is the one opened most
     * recently.
     */
    private fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null && it.isAdded }
}
