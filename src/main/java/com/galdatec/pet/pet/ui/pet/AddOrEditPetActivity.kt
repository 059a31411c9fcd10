/*
 * Hosts one screen that either creates a new pet profile or edits existing ones, depending on the
 * action extra passed to start. In add mode every dialog writes into the draft viewModel.pet and
 * the labels, and the toolbar's right text sends them all at once through submitSave. In edit mode
 * each dialog sends its single change straight to an AddPetViewModel update call, while the
 * observed pet list drives a chooser and showPet fills the form. A pending flag, set when the
 * screen is opened from the feeding calculator, narrows edit mode to one pet, marks required
 * fields and ends in openCalculator. That flag, currentAction and viewModel.petId are read by
 * nearly every handler, so initToolbar must set them first.
 */
package com.galdatec.pet.pet.ui.pet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.PetBreedSize
import com.galdatec.pet.databus.model.PetSpecies
import com.galdatec.pet.databus.model.PetStatus
import com.galdatec.pet.databus.model.PetTranslation
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorReportActivity
import com.galdatec.pet.pet.ui.pet.dialog.ChangeBirthDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeGenderDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeNameDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeSizeDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeSpeciesDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeStatusDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeWeightDialog
import com.galdatec.pet.pet.ui.pet.dialog.DeletePetDialog
import com.galdatec.pet.widget.dialog.PetTakeImagesAndVideoDialog
import com.galdatec.resource.R
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import app.databinding3.PetActivityAddOrEditPetBinding
import app.pet.env.ServerEnv
import org.json.JSONException
import org.json.JSONObject
import app.route3.CompProviders
import app.tracking.PetPageTracker
import app.tracking.SensorsTracker
import app.settings.UnitConverter
import pet.DateHelper
import pet.PetWeightHelper
import util.PetPageUtils
import pet.PetInfoFormatter
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddOrEditPetActivity : BasePetMvvmActivity<PetActivityAddOrEditPetBinding, AddPetViewModel>(),
    PetPageTracker {
    companion object {
        /**
         * Builds the intent from whatever activity is currently on top, so it can be called
         * without a Context; a null isFeedingCalculator is read back as false by getBooleanExtra
         * in initToolbar.
         */
        fun start(
            action: Int = ACTION_ADD,
            defPetId: String? = null,
            deviceId: String? = null,
            isFeedingCalculator: Boolean? = null
        ) {
            Intent(ActivityUtils.getTopActivity(), AddOrEditPetActivity::class.java).apply {
                putExtra(KEY_CURRENT_ACTION, action)
                putExtra(KEY_DEFAULT_PET_ID, defPetId)
                putExtra(KEY_DEVICE_ID, deviceId)
                putExtra(KEY_IS_FROM_FEEDING_CALCULATOR, isFeedingCalculator)
                ActivityUtils.startActivity(this)
            }
        }

        const val KEY_CURRENT_ACTION = "CURRENT_ACTION"
        const val KEY_DEFAULT_PET_ID = "DEFAULT_PET_ID"
        const val KEY_DEVICE_ID = "KET_DEVICE_ID"
        const val KEY_PET_BRAND = "petBrand"
        const val KEY_BIND_DEVICE_IDS = "KET_BIND_DEVICE_IDS"
        const val DATE_PLACEHOLDER = "MM/DD/YYYY"

        const val ACTION_ADD = 100
        const val ACTION_EDIT = 200

        const val MAX_BREED_LENGTH = 100
        const val REQUEST_CODE_BCS = 200

        const val KEY_IS_FROM_FEEDING_CALCULATOR = "key_is_from_feeding_calculator"

        const val MAX_NAME_LENGTH = 50
        const val BIRTH_YEARS_AFTER = 0
        const val BIRTH_YEARS_BEFORE = 50
        const val KEY_BCS_DATA = "key_bcs_data"

        const val PLACEHOLDER_DASH = "--"

    }

    /**
     * Initial selection handed to the birthday dialog; set either by the picker or by parsing the
     * stored birthday in showPet.
     */
    private var selectedBirthday: Date? = null
    private val placeholderName = ResourceUtils.getString(R.string.pet_addpet_guide3_10)
    private val placeholderSpecies = ResourceUtils.getString(R.string.pet_addpet_guide3_03)
    private var rightIconContainer: View? = null
    /**
     * Local path of the picked avatar image; only submitSave reads it, as petAvatarIcon, so in
     * edit mode it serves just the immediate avatar call.
     */
    private var petImagePath: String? = null
    /**
     * Taken from the intent in initToolbar; ACTION_EDIT routes every change to a viewModel update
     * call, while anything else keeps changes in viewModel.pet until submitSave.
     */
    private var currentAction = ACTION_ADD


    /**
     * Registered as a field initializer because AndroidX only allows registration before the
     * activity reaches STARTED; it receives the breed picked in PetBrandSelectActivity.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_CANCELED) {

                val intent = result.data
                val petBrand = intent?.getParcelableExtra<CategoryItem>(KEY_PET_BRAND)

                binding.labelBreed.text = petBrand?.translation ?: null
                updateSaveButton()

                // The label shows the translation, but edit mode stores categoryName, the
                // untranslated key.
                if (currentAction == ACTION_EDIT) {
                    if (petBrand != null) {
                        viewModel.updatePetBreed(petBrand.categoryName)
                    }
                }
            }
        }

    override fun createViewModel(owner: FragmentActivity): AddPetViewModel {
        return ViewModelProvider(this)[AddPetViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_activity_add_or_edit_pet
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * initToolbar runs first because it reads the intent extras that set pending, currentAction
     * and petId, which the click handlers and observers rely on.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        initToolbar()

        bindClickListeners()
        setupDefaultTexts()
    }

    /**
     * These placeholders remain until showPet fills in a stored pet's values.
     */
    private fun setupDefaultTexts() {
        binding.labelGender.text = ResourceUtils.getString(R.string.pet_addpet_guide3_05)
        binding.labelBirthday.text = DATE_PLACEHOLDER
        binding.labelWeight.text = PLACEHOLDER_DASH
        binding.summaryInclude.clNoPet
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.galdatec_other_03_a
                )
            )
    }


    private fun bindClickListeners() {
        with(binding) {
            avatarSection.setOnClickListener { openPhotoPicker() }
            nameSection.setOnClickListener { editName() }
            clSpecies.setOnClickListener { editSpecies() }
            colorSection.setOnClickListener { editGender() }
            weightSection.setOnClickListener { editWeight() }
            clStatus.setOnClickListener { editStatus() }
            clSize.setOnClickListener { editBreedSize() }
            birthdaySection.setOnClickListener { pickBirthday() }
            setupBreedListener()
            btDelete.setOnClickListener { confirmDeletePet() }
            btContinue.setOnClickListener { openCalculator() }
            // Debounced so that quick repeated taps do not open the BCS web page more than once.
            ClickUtils.applySingleDebouncing(clBcs) { openBcs() }
            clDeviceAssign.setOnClickListener {
                viewModel.petId?.let { AssignDeviceActivity.start(it) }
            }
            // Calls the companion start with its defaults, which opens a fresh instance of this
            // screen in add mode.
            summaryInclude.clNoPet.setOnClickListener { start() }
        }
    }


    override fun onReady() {
        super.onReady()
        // In pending mode the chooser is limited to the one pet whose id matches petId, and the
        // title is rebuilt from its current name; if that pet is not in the list, nothing changes.
        viewModel.petRepository.petListData.observe(this) { list ->
            if (viewModel.pending) {
                val pet = list.firstOrNull { it.petId == viewModel.petId }
                if (pet != null) {
                    updatePetList(mutableListOf(pet))
                    binding.toolbar.mainTitle = (
                        ResourceUtils.formatString(
                            R.string.pet_addpet_pet_17,
                            pet.petName ?: ""
                        )
                    )
                }
                return@observe
            }
            updatePetList(list)
        }

        // The empty-state view appears only after loading has finished and the content area is
        // hidden, which updatePetList does when the list is empty.
        viewModel.loadingState.observe(this) {
            binding.summaryInclude.clNoPet.visibility =
                if (!it && binding.contentLayout.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        // A true success state closes the screen, after an add, an update or a delete.
        viewModel.successState.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun getScreenUrl(): String {
        return "feeding_calculator_basic_information_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    private fun initToolbar() {
        // Both extras have defaults, so a plain start() gives add mode without pending.
        viewModel.pending = intent.getBooleanExtra(KEY_IS_FROM_FEEDING_CALCULATOR, false)
        currentAction = intent.getIntExtra(KEY_CURRENT_ACTION, ACTION_ADD)

        // The pet id travels as a string and is converted with toInt, which throws
        // NumberFormatException unless the string is a decimal integer.
        intent.getStringExtra(KEY_DEFAULT_PET_ID)?.let {
            viewModel.petId = it.toInt()
        }
        rightIconContainer =
            binding.toolbar.findViewById(com.galdatec.pet.widget.R.id.tool_bar_right_icon_container)
        rightIconContainer?.visibility = View.INVISIBLE

        // Add mode has no stored pet yet, so the chooser, device, delete, continue, status and BCS
        // sections are hidden, and the save text starts out disabled until name and species are
        // set.
        if (currentAction == ACTION_ADD) {
            with(binding) {
                initTitleBar(toolbar, R.string.pet_addpet_pet_00)
                toolbar.rightTitle = (getString(R.string.pet_addpet_pet_01))
                toolbar.rightTextClick = View.OnClickListener { submitSave() }

                clDeviceAssign.visibility = View.GONE
                petList.visibility = View.GONE
                btDelete.visibility = View.GONE
                btContinue.visibility = View.GONE
                clStatus.visibility = View.GONE
                clBcs.visibility = View.GONE
            }
            updateSaveButton()

        } else {
            with(binding) {
                // When opened from the feeding calculator, the title includes the pet's name, or
                // an empty string if the pet is not cached yet.
                if (viewModel.pending) {
                    initTitleBar(
                        toolbar,
                        R.string.pet_addpet_pet_17,
                        viewModel.petId?.let {
                            viewModel.findPetById(it)?.petName
                        } ?: ""
                    )
                } else {
                    initTitleBar(
                        toolbar,
                        R.string.pet_addpet_pet_16
                    )
                }

                // In pending mode the required-field markers and the continue button are shown,
                // while delete, species, BCS and device assignment are hidden.
                PetPageUtils.goneIf(btDelete, viewModel.pending)
                PetPageUtils.visibleIf(btContinue, viewModel.pending)
                PetPageUtils.visibleIf(tvMustDob, viewModel.pending)
                PetPageUtils.visibleIf(tvMustWeight, viewModel.pending)
                PetPageUtils.visibleIf(tvMustSize, viewModel.pending)
                PetPageUtils.visibleIf(tvMustStatus, viewModel.pending)
                PetPageUtils.goneIf(clSpecies, viewModel.pending)
                PetPageUtils.goneIf(
                    clBcs,
                    viewModel.pending
                )
                PetPageUtils.goneIf(clDeviceAssign, viewModel.pending)
            }


            // The click handler is set before getPetInfoList so that the list delivered to the
            // observer can already be tapped.
            setupPetItemClick()
            viewModel.getPetInfoList()
            if (!viewModel.pending) {
                with(binding) {
                    toolbar.rightIcon = (R.drawable.icon_add_to_24)
                    toolbar.rightIconClick = View.OnClickListener {
                        // Adding is refused once ten pets exist; below that, tapping the icon
                        // opens a new instance in add mode.
                        if (DataBusManager.getPetInfoDataBus().getPetList().size >= 10) {
                            ToastUtils.showShort(getString(R.string.pet_addpet_pet_13))
                        } else {
                            start()
                        }
                    }
                }
            }
        }
    }

    private fun setupBreedListener() {
        binding.chipSection.setOnClickListener { editBreed() }
    }

    /**
     * A stored pet found by petId is used if there is one; otherwise the draft viewModel.pet. The
     * same lookup appears in every edit dialog.
     */
    private fun editBreed() {
        val pet = if (viewModel.petId != null) {
            viewModel.petId?.let { viewModel.findPetById(it) } ?: viewModel.pet
        } else {
            viewModel.pet
        }
        // A breed depends on species, so a pet with no species gets a toast and no dialog.
        if (pet.species.isNullOrEmpty()) {
            viewModel.showToast(getString(R.string.pet_addpet_pet_14))
            return
        }
        if (PetPageUtils.isOther(pet.species)) {
            // Breeds of other species are typed in by hand
            ChangeNameDialog.createAndShow(
                supportFragmentManager, this
            ).withTitle(
                getString(
                    R.string.pet_addpet_pet_06
                )
            )
                .withInitialText(binding.labelBreed.text.toString())
                .withMaxLength(MAX_BREED_LENGTH)
                .withHintText(getString(R.string.pet_addpet_pet_15))
                .withOnConfirmClick { breed, _ ->
                    binding.labelBreed.text = breed
                    updateSaveButton()
                    if (currentAction == ACTION_EDIT) {
                        viewModel.updatePetBreed(breed)
                    }
                }.showDialog()
        } else {
            // Cat and dog breeds come from a list screen keyed by the species as the "category"
            // extra; the choice comes back through activityLauncher.
            activityLauncher.launch(
                Intent(
                    this@AddOrEditPetActivity,
                    PetBrandSelectActivity::class.java
                ).apply {
                    putExtra("category", pet.species)
                }
            )
        }
    }

    /**
     * The species comes from the species label first, but a stored pet's own species replaces it;
     * the page's result arrives in onActivityResult under REQUEST_CODE_BCS.
     */
    private fun openBcs() {
        val pet = viewModel.petId?.let { viewModel.findPetById(it) }
        // An empty species label gives null, so buildFeedingCalculatorUrl leaves out the species
        // parameter.
        var species = if (binding.tvSpecies.text.isNullOrEmpty()) {
            null
        } else {
            speciesCodeOf(binding.tvSpecies.text.toString())
        }
        CompProviders.getPlatformProvider()?.let { provider ->
            pet?.species?.let { species = it }
            provider.gotoPetWebPageForResult(
                this@AddOrEditPetActivity,
                buildFeedingCalculatorUrl(species),
                true,
                getString(R.string.pet_feedingCalculator_bcs_00),
                false,
                REQUEST_CODE_BCS
            )
        }
    }

    /**
     * Only edit mode can switch pets; a tap changes petId and redraws the form for that pet.
     */
    private fun setupPetItemClick() {
        if (currentAction == ACTION_EDIT) {

            binding.petList.onItemClickListener = { it ->
                viewModel.petId = it
                showPet(viewModel.findPetById(it))
            }
        }
    }

    /**
     * Add mode ignores list updates. In edit mode this keeps the chooser, the selection and the
     * empty state in step with the repository list.
     */
    private fun updatePetList(petList: List<Pet>) {
        if (currentAction != ACTION_EDIT) {
            return
        }
        // The add icon appears only once at least one pet exists.
        rightIconContainer?.visibility = if (petList.size > 0) View.VISIBLE else View.INVISIBLE
        val shownCount = binding.petList.petItemList.size
        // When a pet was added or removed, move the selection to the first or last pet
        if (shownCount != 0 && shownCount != petList.size) {
            if (shownCount > petList.size) {
                viewModel.petId = petList.firstOrNull()?.petId
            } else {
                viewModel.petId = petList.lastOrNull()?.petId
            }
            DataBusManager.getPetInfoDataBus().currentSelectedPetId.postValue(viewModel.petId)
        }
        binding.petList.petItemList = petList
        binding.petList.currentSelPetId = viewModel.petId
        // With a single pet the chooser is hidden and that pet is selected and broadcast, whatever
        // petId was before.
        if (petList.size == 1) {
            binding.petList.visibility = View.GONE
            viewModel.petId = petList.first().petId
            DataBusManager.getPetInfoDataBus().currentSelectedPetId.postValue(viewModel.petId)
        } else {
            binding.petList.visibility = View.VISIBLE
        }
        // An empty list hides the form and shows the empty-state view in its place.
        binding.summaryInclude.clNoPet.visibility = if (petList.isEmpty()) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (petList.isEmpty()) View.GONE else View.VISIBLE
        showPet(viewModel.petId?.let { viewModel.findPetById(it) })
    }

    /**
     * Decides whether the native report is shown instead of the web calculator. A dog with MEDIUM
     * size aged 14 months gives true; a LARGE dog aged 30 months with no special status gives
     * false; any non-dog under 12 months gives true.
     */
    private fun isSpecialCaseCalculator(pet: Pet): Boolean {
        val size = PetBreedSize.fromSize(pet.breedSize)
        val status = PetStatus.fromSize(pet.status)

        // Age is counted in whole months from the stored birthday string, and the thresholds below
        // compare against months.
        val age = DateHelper.getAgeInMonths(pet.birthday)

        return if (PetPageUtils.isDog(pet.species)) {
            (size == PetBreedSize.SMALL && age <= 12) ||
                    (size == PetBreedSize.MEDIUM && age <= 15) ||
                    (size == PetBreedSize.LARGE && age <= 24) ||
                    status == PetStatus.GESTATION ||
                    status == PetStatus.LACTATION ||
                    status == PetStatus.WORKING
        } else {
            age < 12 || status == PetStatus.GESTATION || status == PetStatus.LACTATION
        }
    }

    /**
     * Only reachable in add mode, where the toolbar's right text is wired to it; name and breed
     * come from the labels, all other fields from the draft viewModel.pet.
     */
    private fun submitSave() {
        // Breed text, unless it is empty or still shows a placeholder
        var breedText: String? = binding.labelBreed.text.toString().takeIf {
            it.isNotEmpty()
        }
        // The cat and dog placeholders that editSpecies puts in the breed label are never sent as
        // a breed.
        if (placeholderName == breedText || placeholderSpecies == breedText) {
            breedText = null
        }
        val petName = binding.tvName.text.toString()
        val species = viewModel.pet.species
        val gender = viewModel.pet.gender?.lowercase(Locale.getDefault())
        val birthday = viewModel.pet.birthday
        // Turns the translated label back into the category key before sending.
        val breed = breedText?.translateBreed()
        val weightInG = viewModel.pet.weightInG
        val sterilization = viewModel.pet.sterilization
        val petImage = petImagePath
        val status = viewModel.pet.status
        val bcs = viewModel.pet.bcs
        val breedSize = viewModel.pet.breedSize

        val request = AddOrUpdatePetRequest(
            petName = petName,
            gender = gender,
            birthday = birthday,
            breed = breed,
            weightInG = weightInG,
            species = species,
            petAvatarIcon = petImage,
            sterilization = sterilization,
            status = status,
            breedSize = breedSize,
            bcs = bcs
        )

        // The device id extra, which may be null, goes along with the request so the view model
        // receives it with the new pet.
        viewModel.addPetInfo(request, intent.getStringExtra(KEY_DEVICE_ID))
    }

    /**
     * 处理相册
     */
    private fun openPhotoPicker() {
        // Asks for exactly one cropped image and no video; the video, default-photo, shown and
        // error callbacks do nothing.
        PetTakeImagesAndVideoDialog.openWithUi(
            supportFragmentManager, PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
                isNeedCrop = true,
                defaultURL = "",
                maxSelectableCountImage = 1,
                maxSelectableCountVideo = 0
            ),
            object : PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {
                override fun onSingleFileSelected(
                    imgFile: File
                ) {
                    setPetImage(imgFile.absolutePath)
                }

                override fun onMultiFilesSelected(
                    imgFilePath: List<File>
                ) {
                    // When several files arrive, only the first is used; an empty list would throw
                    // at index 0.
                    setPetImage(imgFilePath[0].absolutePath)
                }

                override fun onVideoFilesSelected(
                    vidList: List<PetTakeImagesAndVideoDialog.VideoFile>
                ) {
                }

                override fun onDefaultPhotoSelected(defaultPhotoUrl: String) {

                }

                override fun onViewShown(view: View, isInitialLoad: Boolean) {
                }

                override fun onError(e: Throwable) {
                }
            }
        ).showDialog()
    }

    /**
     * The image is shown at once with a dog portrait as fallback; in edit mode the path also goes
     * straight to editUserAvatarIcon.
     */
    private fun setPetImage(url: String) {
        ImageUtils.loadCircle(
            this,
            url,
            binding.ivInfoPhoto,
            com.galdatec.pet.pet.R.drawable.pet_head_portrait_dog
        )
        petImagePath = url

        if (currentAction == ACTION_EDIT) {
            viewModel.editUserAvatarIcon(url)
        }
    }

    /**
     * Needs a selected pet with every required field; if fields are missing, a toast is shown
     * instead. Special cases open CalculatorReportActivity, and all others open the web calculator
     * with source=calculator.
     */
    private fun openCalculator() {
        viewModel.petId?.let {
            val pet = viewModel.findPetById(it)
            if (pet != null) {
                if (!isPetComplete(pet)) {
                    viewModel.showToast(
                        getString(R.string.pet_feedingCalculator_food_09)
                    )
                    return
                }
                if (isSpecialCaseCalculator(pet)) {
                    CalculatorReportActivity.start(
                        viewModel.petId,
                        intent.getStringExtra(KEY_DEVICE_ID),
                        null
                    )
                } else {
                    // A pet with no species opens nothing in the web-page branch.
                    pet.species?.let { species ->
                        CompProviders.getPlatformProvider()?.gotoPetWebPage(
                            this@AddOrEditPetActivity, buildFeedingCalculatorUrl(
                                species, true
                            ), true, getString(R.string.pet_feedingCalculator_bcs_00), false
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the current species as the dialog's initial choice, then updates the label, the
     * dependent fields and the visibility of rows.
     */
    private fun editSpecies() {
        val pet = if (viewModel.petId != null) {
            viewModel.petId?.let { viewModel.findPetById(it) } ?: viewModel.pet
        } else {
            viewModel.pet
        }
        val species = pet.species

        ChangeSpeciesDialog.create(
            supportFragmentManager,
            species
        )
            .setListener(object : ChangeSpeciesDialog.OnSpeciesSelectedListener {
                override fun onSpeciesSelected(species: PetSpecies) {
                    binding.tvSpecies.text = getString(species.showResId)
                    updateSaveButton()
                    if (currentAction == ACTION_EDIT) {
                        // In add mode the old breed, size and status belong to the previous
                        // species, so they are cleared from the draft before the new species is
                        // stored.
                        binding.labelBreed.text = ""
                        viewModel.updatePetSpecies(species.species)
                    } else {
                        viewModel.pet.breed = null
                        viewModel.pet.breedSize = null
                        viewModel.pet.status = null
                        // A cat gets placeholderSpecies and a dog gets placeholderName as breed
                        // text, and any other species gets an empty label; submitSave treats both
                        // placeholders as no breed.
                        binding.labelBreed.text = (
                                if (species == PetSpecies.CAT) placeholderSpecies else
                                    (if (species == PetSpecies.DOG) placeholderName
                                    else "")
                                )
                        viewModel.pet.species = species.species
                    }
                    // These three visibility rules match the ones in showPet: size only for dogs
                    // in pending mode, status for dogs and cats, BCS hidden in pending mode or for
                    // other species.
                    PetPageUtils.visibleIf(
                        binding.clSize,
                        viewModel.pending && species == PetSpecies.DOG
                    )
                    PetPageUtils.visibleIf(
                        binding.clStatus,
                        species == PetSpecies.DOG
                                || species == PetSpecies.CAT
                    )
                    PetPageUtils.goneIf(
                        binding.clBcs,
                        viewModel.pending
                                || species == PetSpecies.OTHER
                    )
                    // The size and status labels are cleared because earlier values may not apply
                    // to the new species.
                    binding.labelSize.text = ""
                    binding.labelStatus.text = ""
                }
            }).showDialog()
    }


    /**
     * 选择 Birthday
     */
    private fun pickBirthday() {
        // 定义选择器的可用日期范围
        val minDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - BIRTH_YEARS_BEFORE)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        // With zero years added, the latest selectable date is the current moment, so a birthday
        // cannot lie in the future; the earliest is January 1 fifty years before the current year.
        val maxDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) + BIRTH_YEARS_AFTER)
        }

        ChangeBirthDialog.show(supportFragmentManager, selectedBirthday)
            .setDateRange(minDate, maxDate)
            .setListener(object : ChangeBirthDialog.DateSelectListener {
                override fun onDateSelected(formattedDate: String, selectedDate: Date) {
                    // The label shows the formatted text, while the selected Date is kept for the
                    // next time the dialog opens.
                    binding.labelBirthday.text = PetInfoFormatter.formatBirthDate(formattedDate)
                    selectedBirthday = selectedDate
                    updateSaveButton()
                    if (currentAction == ACTION_EDIT) {
                        viewModel.updateBirthday(formattedDate)
                    } else {
                        viewModel.pet.birthday = formattedDate
                    }
                }
            })
            .showDialog()
    }


    /**
     * The confirm action deletes only when a pet is selected; success then closes the screen
     * through successState.
     */
    private fun confirmDeletePet() {
        DeletePetDialog.newInstance(
            supportFragmentManager, this, false
        ).setConfirmListener {
            viewModel.petId?.let { viewModel.deleteCurrentPet(it) }
        }.showDialog()
    }

    /**
     * 选择 性别
     */
    private fun editGender() {
        val pet = if (viewModel.petId != null) {
            viewModel.petId?.let { viewModel.findPetById(it) } ?: viewModel.pet
        } else {
            viewModel.pet
        }
        ChangeGenderDialog.show(
            supportFragmentManager, pet.gender
        )
            .setListener(object : ChangeGenderDialog.GenderSelectListener {
                // The label keeps the text shown in the dialog, while storage uses the key from
                // PetInfoFormatter.genderToKey.
                override fun onGenderSelected(gender: String) {
                    binding.labelGender.text = gender
                    updateSaveButton()
                    if (currentAction == ACTION_EDIT)
                        viewModel.updateGender(PetInfoFormatter.genderToKey(gender))
                    else
                        viewModel.pet.gender = PetInfoFormatter.genderToKey(gender)

                }
            }).showDialog()
    }

    /**
     * Enables the save button only when name and species are filled in
     */
    private fun updateSaveButton() {
        val isFormValid =
            binding.tvName.text.isNotEmpty() && binding.tvSpecies.text.isNotEmpty()

        // The right-title view is looked up in the toolbar each time; in edit mode it exists but
        // no save action is attached to it.
        val textView =
            binding.toolbar.findViewById<TextView>(com.melranix.widget.R.id.tool_bar_tv_right_title)
        textView.setTextColor(
            ResourceUtils.getColor(
                if (isFormValid) R.color.galdatec_other_01_a
                else R.color.galdatec_other_03_b
            )
        )
        textView.isEnabled = isFormValid
    }

    /**
     * Birthday and weight are always required; status and size are required only while their rows
     * are not GONE, so the rules in showPet and editSpecies decide which are enforced.
     */
    private fun isPetComplete(pet: Pet): Boolean {
        return !pet.birthday.isNullOrEmpty() &&
                pet.weightInG != null &&
                (!((binding.clStatus.visibility != View.GONE) && pet.status.isNullOrEmpty())) &&
                (!(binding.clSize.visibility != View.GONE && pet.breedSize.isNullOrEmpty()))
    }

    /**
     * 更新体重
     */
    private fun editWeight() {
        val pet = if (viewModel.petId != null) {
            viewModel.petId?.let { viewModel.findPetById(it) } ?: viewModel.pet
        } else {
            viewModel.pet
        }

        // With no stored weight the dialog starts at PetWeightHelper's default value; otherwise
        // the stored grams are converted to the display unit first.
        val defaultValueG = if (pet.weightInG == null) {
            PetWeightHelper.defaultWeightStep()
        } else {
            UnitConverter.toPetWeightValue(pet.weightInG ?: 0)
        }

        val (start, end) = PetWeightHelper.defaultWeightRange()

        ChangeWeightDialog.newInstance(
            supportFragmentManager,
            defaultValueG,
            start,
            end
        ).setOnConfirmListener { gValue ->
            binding.labelWeight.text = PetWeightHelper.formatWeight(gValue) + UnitConverter.getPetWeightUnit()
            updateSaveButton()
            if (currentAction == ACTION_EDIT) {
                viewModel.updateWeight(UnitConverter.petWeightToGrams(gValue))
            } else {
                viewModel.pet.weightInG = UnitConverter.petWeightToGrams(gValue)
            }
        }.showDialog()
    }

    /**
     * 转换品种的中文为英文
     */
    private fun String.translateBreed(): String {
        val breeds =
            viewModel.petRepository.categoryLiveData.value
        val breed = breeds?.get(
            speciesCodeOf(binding.tvSpecies.text.toString())
        )?.firstOrNull {
            it.translation == this
        }?.categoryName ?: this
        return breed
    }

    /**
     * Names are limited to MAX_NAME_LENGTH characters; add mode keeps the name only in tvName,
     * which submitSave reads.
     */
    private fun editName() {
        ChangeNameDialog.createAndShow(
            supportFragmentManager, this
        ).withTitle(
            getString(
                R.string.pet_addpet_pet_03
            )
        )
            .withInitialText(binding.tvName.text.toString())
            .withMaxLength(MAX_NAME_LENGTH)
            .withHintText(getString(R.string.pet_addpet_pet_10))
            .withOnConfirmClick { name, _ ->
                binding.tvName.text = name
                updateSaveButton()
                if (currentAction == ACTION_EDIT) {
                    viewModel.updatePetName(name)
                }
            }.showDialog()
    }

    private fun editBreedSize() {
        val pet = if (viewModel.petId != null) {
            viewModel.petId?.let { viewModel.findPetById(it) } ?: viewModel.pet
        } else {
            viewModel.pet
        }
        // The dialog opens on the pet's current size, decoded with PetBreedSize.fromSize.
        ChangeSizeDialog.create(
            supportFragmentManager,
            this@AddOrEditPetActivity,
            PetBreedSize.fromSize(pet.breedSize)
        ).setSizeListener(object : ChangeSizeDialog.OnSizeSelectedListener {
            override fun onSizeSelected(size: PetBreedSize) {
                binding.labelSize.text = getBreedSizeLabel(size)
                updateSaveButton()
                if (currentAction == ACTION_EDIT) {
                    viewModel.updatePetSize(size)
                } else {
                    viewModel.pet.breedSize = size.size
                }

            }
        }).showDialog()
    }

    private fun editStatus() {
        val pet = if (viewModel.petId != null) {
            viewModel.petId?.let { viewModel.findPetById(it) } ?: viewModel.pet
        } else {
            viewModel.pet
        }
        // Both the species and the current status are passed to the dialog; the label shows the
        // translation and storage uses status.name.
        ChangeStatusDialog.create(
            supportFragmentManager,
            this, pet.species, pet.status
        )
            .setStatusListener(object : ChangeStatusDialog.OnStatusSelectedListener {
                override fun onStatusSelected(status: PetTranslation) {
                    binding.labelStatus.text = status.translation
                    updateSaveButton()
                    if (currentAction == ACTION_EDIT) {
                        viewModel.updatePetStatus(status.name)
                    } else {
                        viewModel.pet.status = status.name
                    }
                }
            })
            .showDialog()
    }

    /**
     * Only SMALL, MEDIUM and LARGE have labels; null or any other size gives null, which leaves
     * the label empty.
     */
    private fun getBreedSizeLabel(size: PetBreedSize?): String? {
        return size?.let {
            when (size) {
                PetBreedSize.SMALL -> getString(R.string.pet_addpet_size_dialog_01)
                PetBreedSize.MEDIUM -> getString(R.string.pet_addpet_size_dialog_02)
                PetBreedSize.LARGE -> getString(R.string.pet_addpet_size_dialog_03)
                else -> null
            }
        }
    }

    /**
     * Looks up the status translation in the cached status list for the species and the account's
     * accept-language; returns null when species is null or no status name matches.
     */
    private fun getStatusTranslation(species: String?, status: String?): String? {
        if (species == null) {
            return null
        }

        val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
        val language = accountInfo?.acceptLanguage
        val statuses =
            DataBusManager.getAppConfigDataBus().getPetStatusListFromCacheByLanguage(
                species, language
            )
        return statuses.firstOrNull { it.name == status }?.translation
    }

    /**
     * Reverses the species labels that showPet sets; any other text, including an empty label,
     * maps to "Other".
     */
    private fun speciesCodeOf(translation: String): String {
        return when (translation) {
            ResourceUtils.getString(R.string.pet_addpet_guide7_02) -> "Cat"
            ResourceUtils.getString(R.string.pet_addpet_guide7_03) -> "Dog"
            else -> "Other"
        }
    }

    /**
     * With species "Dog", isFeedingCalculator true, device "d1" and petId 7, the result is base +
     * "/galdatec/feeding-calculator?source=calculator&species=dog&deviceId=d1&petId=7"; each null
     * part is left out.
     */
    private fun buildFeedingCalculatorUrl(
        species: String?, isFeedingCalculator: Boolean = false
    ): String {
        val source = if (isFeedingCalculator) {
            "calculator"
        } else {
            "pet"
        }
        var url =
            "${ServerEnv.INSTANCE.operationStaticBaseUrl}/galdatec/feeding-calculator?source=$source"
        species?.let {
            url = "$url&species=${species.lowercase()}"
        }
        val deviceId = intent.getStringExtra(KEY_DEVICE_ID)
        deviceId?.let {
            url = "$url&deviceId=$deviceId"
        }
        viewModel.petId?.let {
            url = "$url&petId=$it"
        }
        return url
    }

    /**
     * A null pet leaves the form unchanged; otherwise every label is redrawn from the stored pet.
     */
    private fun showPet(pet: Pet?) {
        if (pet != null) {
            with(binding) {
                pet.petAvatarIcon?.let {
                    ImageUtils.loadCircle(
                        this@AddOrEditPetActivity,
                        it,
                        ivInfoPhoto,
                        com.galdatec.pet.pet.R.drawable.pet_head_portrait_dog
                    )
                }

                tvName.text = pet.petName
                pet.species?.let {
                    var speciesName = it
                    if (speciesName.isNotEmpty()) {
                        val capitalizedString = StringBuilder()
                        // Only the first character is title-cased, so "dog" becomes "Dog", while
                        // "DOG" stays as is and falls through to the other-species label.
                        val fisType = speciesName[0]
                        if (fisType.isLowerCase()) {
                            capitalizedString.append(fisType.titlecase(Locale.getDefault()))
                        } else {
                            capitalizedString.append(fisType)
                        }
                        capitalizedString.append(speciesName.substring(1))
                        speciesName = capitalizedString.toString()
                    }
                    tvSpecies.text = when (speciesName) {
                        "Cat" -> ResourceUtils.getString(R.string.pet_addpet_guide7_02)
                        "Dog" -> ResourceUtils.getString(R.string.pet_addpet_guide7_03)
                        else -> ResourceUtils.getString(R.string.pet_addpet_guide7_04)
                    }
                }

                // The breed is translated using the species code taken from the label set just
                // above, so the species must be set before the breed.
                labelBreed.text =
                    PetInfoFormatter.translateBreed(
                        speciesCodeOf(binding.tvSpecies.text.toString()),
                        pet.breed ?: "",
                        viewModel.petRepository.categoryLiveData.value
                    )
                labelGender.text = PetInfoFormatter.genderToLabel(pet.gender ?: "")
                tvBcs.text = pet.bcs?.toString()
                if (pet.birthday?.isNotEmpty() == true) {
                    binding.labelBirthday.text = PetInfoFormatter.formatBirthDate(pet.birthday)
                } else {
                    binding.labelBirthday.text = ""
                }
                // An empty birthday clears selectedBirthday, so the dialog opens with no preset
                // date.
                selectedBirthday = if (pet.birthday?.isNotEmpty() == true) {
                    pet.birthday?.let {
                        DateHelper.parseDate(it)
                    }
                } else null

                // Weight is shown in the user's unit with a space before the unit symbol, or as
                // empty text when no weight is stored.
                binding.labelWeight.text = pet.weightInG?.let { g ->
                    UnitConverter.formatPetWeightWithUnit(g.toInt(), " ")
                } ?: ""
                updateDeviceText(pet)

                binding.labelStatus.text = getStatusTranslation(pet.species, pet.status)
                binding.labelSize.text = getBreedSizeLabel(PetBreedSize.fromSize(pet.breedSize))
                // Same row rules as editSpecies, so rows follow whichever pet is shown;
                // isPetComplete depends on them.
                PetPageUtils.visibleIf(
                    binding.clSize,
                    viewModel.pending
                            && PetPageUtils.isDog(pet.species)
                )
                PetPageUtils.visibleIf(
                    binding.clStatus,
                    PetPageUtils.isCat(pet.species)
                            || PetPageUtils.isDog(pet.species)
                )
                PetPageUtils.goneIf(
                    binding.clBcs,
                    viewModel.pending
                            || PetPageUtils.isOther(pet.species)
                )
            }
        }
    }

    /**
     * Device names are shown only in edit mode, because add mode hides the device section.
     */
    private fun updateDeviceText(pet: Pet) {
        if (currentAction == ACTION_EDIT) {
            binding.tvDevice.text =
                getDeviceNames(pet)
        }
    }

    /**
     * A null id list gives an empty string; no matching devices gives "", one device gives its
     * name, and devices A, B, C give "A,B,C", with a comma only between names.
     */
    fun getDeviceNames(petItem: Pet): String? {
        val sb = StringBuffer()
        petItem.deviceIdList?.let {
            val deviceItems =
                DataBusManager.getDeviceInfoDataBus().getDeviceByIds(it)
            if (deviceItems.isEmpty()) {
                return ""
            } else if (deviceItems.size == 1) {
                return deviceItems.first().deviceName
            }
            deviceItems.forEachIndexed { index, model ->
                sb.append(model.deviceName)
                if (index != deviceItems.size - 1) sb.append(",")
            }
            sb.substring(
                0,
                sb.length - 1
            )
        }
        return sb.toString()
    }

    /**
     * Receives the score chosen on the BCS web page opened by openBcs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_BCS && resultCode == RESULT_OK) {
            // -1 marks a missing extra; only values of 0 or higher are accepted.
            val bcsValue = data?.getIntExtra(KEY_BCS_DATA, -1) ?: -1
            if (bcsValue > -1) {
                // The score is stored on the draft viewModel.pet and the label, without an update
                // call, even in edit mode.
                viewModel.pet.bcs = bcsValue
                binding.tvBcs.text = bcsValue.toString()
            }
        }
    }

    /**
     * Rereads device names whenever the screen returns to the foreground, so changes made
     * elsewhere, such as in AssignDeviceActivity, are shown.
     */
    override fun onResume() {
        super.onResume()
        viewModel.petId?.let {
            viewModel.findPetById(it)?.let {
                updateDeviceText(it)
            }
        }
    }
}
