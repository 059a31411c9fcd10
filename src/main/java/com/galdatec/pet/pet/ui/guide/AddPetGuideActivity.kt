/*
 * Runs a multi-step guide for adding pets, driven by the step number that AddPetGuideViewModel
 * publishes through stepLiveData. In step 0 the user picks purposes, which submitFlow turns into a
 * flow number. That number decides whether the guide walks through the pet steps, jumps to step 6,
 * or leaves for the community tab. The pet steps collect the pet count, then names, species and
 * details. All of them read and write one shared petList, and it is saved to AddPetGuideStorage as
 * the user moves forward. The view model's addPetInfo result either opens the new pet's page (flow
 * 2) or advances the guide, and both exits store guide flag 5 before finishing.
 */
package com.galdatec.pet.pet.ui.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import pet.adapter.AddPetMoreDetailsAdapter
import pet.adapter.AddPetNameAdapter
import pet.adapter.AddPetPurposeAdapter
import pet.adapter.AddPetSpeciesAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.model.AddPetPurposeInfo
import com.galdatec.pet.pet.model.PetBaseInfo
import com.galdatec.pet.pet.ui.pet.PetBrandSelectActivity
import com.galdatec.pet.pet.ui.pet.dialog.ChangeBirthDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeGenderDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeNameDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangeWeightDialog
import com.galdatec.pet.widget.dialog.PetTakeImagesAndVideoDialog
import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEventWithList
import com.galdatec.probe.ext.createViewExposure
import com.galdatec.probe.ext.page.PageViewEvent
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.deviceconfig.FeatureToggle
import app.databinding3.AddPetGuideBinding
import com.galdatec.pet.BR
import pet.DateHelper
import pet.PetInfoFormatter
import pet.PetWeightHelper
import org.json.JSONObject
import app.route3.CompProviders
import pet.storage.AddPetGuideStorage
import app.widget.util.ToastUtils2
import app.tracking.SensorsTracker
import app.settings.UnitConverter
import java.io.File
import java.util.Date

/**
 * Acts as the screen, the click-tracking source (ClickEvent) and the page-view source
 * (PageViewEvent, ScreenAutoTracker). The button that goes forward does a different job at each
 * step, chosen by viewModel.currentStep in initData.
 */
class AddPetGuideActivity :
    BasePetMvvmActivity<AddPetGuideBinding, AddPetGuideViewModel>(),
    ClickEvent,
    PageViewEvent,
    ScreenAutoTracker {

    /**
     * Holds 0 until submitFlow first matches a purpose combination. After that, the value decides
     * both where submitFlow sends the user and what happens when addResultData delivers a new pet
     * id.
     */
    private var flow: Int = 0
    /**
     * The row whose breed is being picked in PetBrandSelectActivity. It is written just before
     * petBrandLauncher launches, and the launcher's result is written back to this index.
     */
    private var selectPosition = 0

    /**
     * The working list of pets. It starts from the list stored in AddPetGuideStorage and is
     * resized by updatePetList. Dialogs edit its entries in place, each followed by
     * notifyItemChanged on the matching row.
     */
    private val petList: ArrayList<PetBaseInfo> = arrayListOf()

    /**
     * Ensures only the first call to updatePetList sets focus on the first pet. Going back to step
     * 3 later leaves focus as it was.
     */
    private var isFirst = true

    /**
     * Each adapter is created lazily on first use. The purpose list, the name list, the species
     * list and the details list are bound to rvDates, rvPetTypes, rvBreeds and rvSpecies
     * respectively.
     */
    private val purposeAdapter: AddPetPurposeAdapter by lazy { AddPetPurposeAdapter() }
    private val speciesAdapter: AddPetSpeciesAdapter by lazy { AddPetSpeciesAdapter() }
    private val detailAdapter: AddPetMoreDetailsAdapter by lazy { AddPetMoreDetailsAdapter() }
    private val nameAdapter: AddPetNameAdapter by lazy { AddPetNameAdapter() }

    /**
     * Registered as a property initializer, so the result contract exists before the activity
     * starts, which the Activity Result API requires.
     */
    private val petBrandLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // On cancel the pet's breed stays untouched. Any other result code writes the "petBrand"
        // extra, which may be null, into the row saved in selectPosition.
        if (it.resultCode == Activity.RESULT_CANCELED) return@registerForActivityResult
        val petBrandItem: CategoryItem? = it.data?.getParcelableExtra("petBrand")
        petList[selectPosition].breed = petBrandItem
        detailAdapter.notifyItemChanged(selectPosition)
    }

    companion object {
        const val PURPOSE_COUNT = 3
        const val BREED_NAME_MAX_LENGTH = 100
        /**
         * Upper bound of the pet-count wheel, which offers the strings "1" to "10".
         */
        const val MAX_PET_COUNT = 10
        /**
         * Index of a fourth purpose entry. initPurposeList submits only three, so lookups with
         * this index use getOrNull.
         */
        const val ACCOUNT_ONLY_INDEX = 3
        const val COMMUNITY_URL = "galdatec://pet/main?tab=community"
        /**
         * petId is appended directly to this prefix when flow 2 finishes.
         */
        const val PET_DETAIL_URL_PREFIX = "galdatec://pet/main?tab=pet&petId="

        /**
         * Starts the guide through ActivityUtils with no extras. The same guide instance handles
         * every step.
         */
        fun start() {
            ActivityUtils.startActivity(AddPetGuideActivity::class.java)
        }
    }

    /**
     * Fills the purpose list before any step is shown. In showStep, step 0 reads
     * purposeAdapter.items to set whether the next button is enabled.
     */
    override fun onAfterBinding() {
        super.onAfterBinding()
        initPurposeList()
        bindStepOneTexts()
        initPetCountPicker()
        bindIntroTexts()
    }

    /**
     * Builds three intro texts, one for each of tvTitle, tvSubtitle and tvHint. In each text, the
     * first occurrence of a keyword string is colored with galdatec_brand_02_a.
     */
    private fun bindIntroTexts() {
        val introText1Full =
            SpannableString(getString(R.string.device_guide_intro_01))
        val introText1Keyword = getString(R.string.device_guide_intro_04)
        // When the keyword does not occur in the full string, the text is set as a plain String,
        // without any span.
        if (introText1Full.indexOf(introText1Keyword) != -1) {
            introText1Full.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.galdatec_brand_02_a),
                ),
                introText1Full.indexOf(introText1Keyword),
                introText1Full.indexOf(introText1Keyword) + introText1Keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.tvTitle.text = introText1Full
        } else {
            binding.tvTitle.text = introText1Full.toString()
        }

        val introText2Full =
            SpannableString(getString(R.string.device_guide_intro_02))
        val introText2Keyword = getString(R.string.device_guide_intro_05)
        if (introText2Full.indexOf(introText2Keyword) != -1) {
            introText2Full.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.galdatec_brand_02_a),
                ),
                introText2Full.indexOf(introText2Keyword),
                introText2Full.indexOf(introText2Keyword) + introText2Keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.tvSubtitle.text = introText2Full
        } else {
            binding.tvSubtitle.text = introText2Full.toString()
        }

        val introText3Full =
            SpannableString(getString(R.string.device_guide_intro_03))
        val introText3Keyword = getString(R.string.device_guide_intro_06)
        if (introText3Full.indexOf(introText3Keyword) != -1) {
            introText3Full.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.galdatec_brand_02_a),
                ),
                introText3Full.indexOf(introText3Keyword),
                introText3Full.indexOf(introText3Keyword) + introText3Keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.tvHint.text = introText3Full
        } else {
            binding.tvHint.text = introText3Full.toString()
        }
    }

    /**
     * Works like bindIntroTexts but for tvNext, tvSkip and tvBack. It uses two brand colors and
     * keeps the match index in a local instead of searching three times.
     */
    private fun bindStepOneTexts() {
        val head1Full =
            SpannableString(getString(R.string.pet_addpet_guide1_01))
        val head1Keyword = getString(R.string.pet_addpet_guide1_04)
        // Example: if the keyword starts at index 6 and has 4 characters, the span covers [6, 10)
        // and excludes both ends from later growth.
        val start1 = head1Full.indexOf(head1Keyword)
        if (start1 != -1) {
            head1Full.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.galdatec_brand_04_aa),
                ),
                start1,
                start1 + head1Keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.tvNext.text = head1Full
        } else {
            binding.tvNext.text = head1Full.toString()
        }

        val head2Full =
            SpannableString(getString(R.string.pet_addpet_guide1_02))
        val head2Keyword = getString(R.string.pet_addpet_guide1_05)
        val start2 = head2Full.indexOf(head2Keyword)
        if (start2 != -1) {
            head2Full.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.galdatec_brand_03_aa),
                ),
                start2,
                start2 + head2Keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.tvSkip.text = head2Full
        } else {
            binding.tvSkip.text = head2Full.toString()
        }

        val head3Full =
            SpannableString(getString(R.string.pet_addpet_guide1_03))
        val head3Keyword = getString(R.string.pet_addpet_guide1_06)
        val start3 = head3Full.indexOf(head3Keyword)
        if (start3 != -1) {
            head3Full.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.galdatec_brand_04_aa),
                ),
                start3,
                start3 + head3Keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.tvBack.text = head3Full
        } else {
            binding.tvBack.text = head3Full.toString()
        }
    }

    /**
     * Restores previously saved pets and points the count wheel at their number.
     */
    private fun initPetCountPicker() {
        // A null stored list leaves petList empty.
        AddPetGuideStorage.getCurrentPetList()?.let { petList.addAll(it) }
        // The label choice mirrors the wheel listener below: an empty list matches wheel position
        // 0, which shows guide2_03.
        binding.tvStep1.text = if (petList.size == 0) {
            getString(R.string.pet_addpet_guide2_03)
        } else {
            getString(R.string.pet_addpet_guide2_02)
        }
        // Wheel position p stands for a count of p + 1 pets, so position 0 means one pet.
        binding.wheelPicker.setDataList((1..MAX_PET_COUNT).map { it.toString() })
        // Example: three stored pets put the wheel at position 2, which shows "3". An empty list
        // gives position 0.
        binding.wheelPicker.setCurrentPosition(0.takeIf { petList.isEmpty() } ?: (petList.size - 1))
        // Only the label changes while the wheel moves. petList itself is resized later, in
        // updatePetList, when step 3 is shown.
        binding.wheelPicker.setOnWheelChangeListener { _, position ->
            binding.tvStep1.text = if (position == 0) {
                getString(R.string.pet_addpet_guide2_03)
            } else {
                getString(R.string.pet_addpet_guide2_02)
            }
        }
    }

    /**
     * Resizes petList to match the wheel. It keeps the first entries when shrinking and appends
     * blank PetBaseInfo objects when growing, so names already typed survive.
     */
    private fun updatePetList() {
        // Example: with 4 pets and the wheel at position 1 (two pets), the list is cut to its
        // first 2 entries. A copy is taken before clear() because take reads from the same list.
        if (petList.size >= binding.wheelPicker.getCurrentPosition() + 1) {
            val items: List<PetBaseInfo> =
                petList.take(binding.wheelPicker.getCurrentPosition() + 1).toMutableList()
            petList.clear()
            petList.addAll(items)
        } else {
            // Example: with 2 pets and the wheel at position 3, i runs from 3 to 4, which adds two
            // blanks for a total of 4. The list is never empty after this, so first() below cannot
            // throw.
            for (i in petList.size + 1..binding.wheelPicker.getCurrentPosition() + 1) {
                petList.add(PetBaseInfo())
            }
        }

        if (isFirst) {
            isFirst = false
            petList.first().isFocus = true
        }
        // The listener is replaced on every call. Its Boolean directly sets whether the next
        // button is enabled while names are typed.
        nameAdapter.submitList(petList)
        nameAdapter.changeListener = {
            binding.btnNext.isEnabled = it
        }
    }

    /**
     * Shows the details step with the first pet expanded. It routes each field tap to a dialog or
     * picker that writes back into petList at the tapped position.
     */
    private fun showPetDetails() {
        detailAdapter.apply {
            // Index 0 is always present here because updatePetList ran in step 3 and kept at least
            // one pet.
            petList.get(0).isExpend = true
            submitList(petList)
            setListener(
                object : AddPetMoreDetailsAdapter.MoreDetailsListener {
                    override fun onWeightEdit(position: Int, petInfo: PetBaseInfo) {
                        // The dialog works in display units. The stored grams are converted with
                        // UnitConverter for display, and the confirmed value is converted back to
                        // grams. With no weight yet, the dialog starts at PetWeightHelper's
                        // default step.
                        val (min, max) = PetWeightHelper.defaultWeightRange()
                        val currentValue =
                            petInfo.weightInG?.let { UnitConverter.toPetWeightValue(it) }
                                ?: PetWeightHelper.defaultWeightStep()
                        ChangeWeightDialog.newInstance(
                            supportFragmentManager,
                            currentValue,
                            min,
                            max,
                        ).setOnConfirmListener { inputValue ->
                            petList[position].weightInG = UnitConverter.petWeightToGrams(inputValue)
                            this@apply.notifyItemChanged(position)
                        }.showDialog()
                    }

                    override fun onGenderEdit(position: Int, petInfo: PetBaseInfo) {
                        ChangeGenderDialog.show(
                            supportFragmentManager,
                            petInfo.gender,
                        ).setListener(
                            object : ChangeGenderDialog.GenderSelectListener {
                                override fun onGenderSelected(gender: String) {
                                    // The dialog returns a gender label, which is stored as a key
                                    // through PetInfoFormatter so the model keeps a key, not
                                    // display text.
                                    petList[position].gender =
                                        PetInfoFormatter.genderToKey(gender)
                                    this@apply.notifyItemChanged(position)
                                }
                            },
                        ).showDialog()
                    }

                    override fun onAvatarTap(position: Int) {
                        pickPetAvatar(position)
                    }

                    override fun onBirthdayEdit(position: Int, petInfo: PetBaseInfo) {
                        // With no birthday yet, today's date is formatted and then parsed again,
                        // so the dialog always receives a Date.
                        ChangeBirthDialog.show(
                            supportFragmentManager,
                            DateHelper.parseDate(petInfo.birthday ?: DateHelper.formatDate(
                                Date()
                            )),
                        )
                            .setButtonTexts(
                                ResourceUtils.getString(R.string.pet_addpet_guide4_01),
                                ResourceUtils.getString(R.string.pet_addpet_guide4_02),
                            )
                            .setListener(
                                object : ChangeBirthDialog.DateSelectListener {
                                    override fun onDateSelected(
                                        birthdayFormat: String,
                                        date: Date,
                                    ) {
                                        petList[position].birthday = birthdayFormat
                                        detailAdapter.notifyItemChanged(position)
                                    }
                                },
                            )
                            .showDialog()
                    }

                    override fun onBreedEdit(position: Int, petInfo: PetBaseInfo) {
                        // For the species "Other" the breed is typed as free text. It becomes a
                        // CategoryItem with a null categoryId, and the same text is used as both
                        // its name and its translation.
                        if (petInfo.species == "Other") {
                            ChangeNameDialog.createAndShow(
                                supportFragmentManager,
                                this@AddPetGuideActivity,
                            ).withTitle(
                                getString(R.string.pet_addpet_breed_02),
                            ).withInitialText(
                                petInfo.breed?.categoryName ?: "",
                            ).withMaxLength(
                                100,
                            ).withOnConfirmClick { breed, _ ->
                                petList[position].breed = CategoryItem(
                                    categoryId = null,
                                    categoryName = breed,
                                    translation = breed,
                                )
                                detailAdapter.notifyItemChanged(position)
                            }.showDialog()

                        } else {
                            // Saved before launch because the result callback only receives the
                            // Intent and has to know which row to update.
                            selectPosition = position
                            val intent = Intent(
                                this@AddPetGuideActivity,
                                PetBrandSelectActivity::class.java,
                            ).apply {
                                // The pet's species goes to the picker as the "category" extra. A
                                // null species is passed through as is.
                                putExtra("category", petInfo.species)
                            }
                            petBrandLauncher.launch(intent)
                        }
                    }
                },
            )
        }
    }

    /**
     * Submits three purpose rows, all unselected. The isFlow checks read them by index 0, 1 and 2,
     * so changing this order changes the flows.
     */
    private fun initPurposeList() {
        purposeAdapter.submitList(
            arrayListOf(
                AddPetPurposeInfo(
                    getString(R.string.pet_addpet_guide_02),
                    selected = false,
                ),
                AddPetPurposeInfo(
                    getString(R.string.pet_addpet_guide_03),
                    selected = false,
                ),
                AddPetPurposeInfo(
                    getString(R.string.pet_addpet_guide_04),
                    selected = false,
                ),
            ),
        )
        purposeAdapter.setOnItemClickListener { _, _, position ->
            val purposeInfo: AddPetPurposeInfo = purposeAdapter.items[position]
            // Tapping toggles the row. While on step 0 the next button stays enabled as long as at
            // least one row is selected.
            purposeInfo.selected = purposeInfo.selected.not()
            purposeAdapter.notifyItemChanged(position)
            if (viewModel.currentStep == 0) {
                binding.btnNext.isEnabled = purposeAdapter.items.find { it.selected } != null
            }
        }
    }

    /**
     * Each time step 4 is shown, every pet's breed is set back to null, so step 5 starts with no
     * breed for any pet.
     */
    private fun initSpeciesList() {
        speciesAdapter.submitList(petList)
        petList.forEach {
            it.breed = null
        }
        // The adapter's flag is inverted to get the enabled state: true disables the next button,
        // false enables it.
        speciesAdapter.changeListener = {
            binding.btnNext.isEnabled = it.not()
        }
    }

    /**
     * Sets the step headline from a string resource, then applies tips and buttons in the same way
     * as showIntroText.
     */
    private fun showIntroRes(
        guideIntroString: Int,
        guideTipsString: Int?,
        btnAddLateVisible: Boolean,
        btnContinueEnabled: Boolean,
    ) {
        binding.tvStep2.text = getString(guideIntroString)
        return updateTipsAndButtons(guideTipsString, btnAddLateVisible, btnContinueEnabled)
    }

    /**
     * Variant for headlines that are already formatted, such as the texts that contain the account
     * nickname.
     */
    private fun showIntroText(
        guideIntroString: String,
        guideTipsString: Int?,
        btnAddLateVisible: Boolean,
        btnContinueEnabled: Boolean,
    ) {
        binding.tvStep2.text = guideIntroString
        updateTipsAndButtons(guideTipsString, btnAddLateVisible, btnContinueEnabled)
    }

    /**
     * A null tips resource hides tvStep3 and keeps its old text. btnBack shows only where the
     * caller asks for it, which in showStep is step 5 alone.
     */
    private fun updateTipsAndButtons(
        guideTipsString: Int?,
        btnAddLateVisible: Boolean,
        btnContinueEnabled: Boolean,
    ) {
        binding.apply {
            guideTipsString?.let {
                tvStep3.text = getString(it)
            }
            tvStep3.isVisible = guideTipsString != null
            btnBack.isVisible = btnAddLateVisible
        }
        binding.btnNext.isEnabled = btnContinueEnabled
    }

    /**
     * Turns the purpose selection into a flow, stores it, and routes the user. The checks are
     * tried in order, so the first match wins.
     */
    private fun submitFlow() {
        when {
            // When no check matches, flow keeps its previous value, which starts at 0 and then
            // falls to the else branch below.
            isFlow1() -> flow = 1
            isFlow2() -> flow = 2
            isFlow3() -> flow = 3
            isFlow4() -> flow = 4
            else -> {}
        }
        // The flag is written before routing, so even the branch that finishes stores the flow
        // first and then overwrites it with 5.
        AddPetGuideStorage.setAddPetGuideFlag(flow)
        when (flow) {
            1, 2 -> {
                viewModel.setOrStepForward()
            }
            3 -> {
                // Flow 3 skips all pet steps and goes straight to step 6, the device intro.
                viewModel.setOrStepForward(6)
            }
            else -> {
                // Any other flow opens the community tab through the main provider. If no provider
                // is returned, only the flag is stored and the screen still finishes.
                CompProviders.getMainProvider()?.gotoScheme(
                    this@AddPetGuideActivity,
                    COMMUNITY_URL,
                    null,
                    null,
                )
                AddPetGuideStorage.setAddPetGuideFlag(5)
                finish()
            }
        }
    }

    /**
     * Because && binds tighter than ||, this is true when item 0 is selected, or when both item 1
     * and item 2 are selected. Example: selecting items 1 and 2 gives flow 1.
     */
    private fun isFlow1(): Boolean {
        return purposeAdapter.items[0].selected || purposeAdapter.items[1].selected && purposeAdapter.items[2].selected
    }

    /**
     * Only item 1 is selected, which means pets without the device setup. This is the only flow
     * where addResultData opens the new pet's page.
     */
    private fun isFlow2(): Boolean {
        return purposeAdapter.items[0].selected.not() && purposeAdapter.items[1].selected && purposeAdapter.items[2].selected.not()
    }

    /**
     * Only item 2 is selected, which gives flow 3 and the jump to step 6.
     */
    private fun isFlow3(): Boolean {
        return purposeAdapter.items[0].selected.not() && purposeAdapter.items[1].selected.not() && purposeAdapter.items[2].selected
    }

    /**
     * The size check keeps index 3 from being read while the list holds three entries.
     */
    private fun isFlow4(): Boolean {
        return purposeAdapter.items.size > 3 && purposeAdapter.items[0].selected.not() && purposeAdapter.items[1].selected.not() && purposeAdapter.items[2].selected.not() && purposeAdapter.items[3].selected
    }

    /**
     * getOrNull turns a missing fourth row into false instead of an exception.
     */
    private fun isAccountOnlySelected(): Boolean {
        return purposeAdapter.items.getOrNull(ACCOUNT_ONLY_INDEX)?.selected == true
    }

    private fun isAddPetAndDeviceSelected(): Boolean {
        // 计划添加宠物和设备
        return purposeAdapter.items.getOrNull(0)?.selected == true
    }

    private fun isAddPetOnlySelected(): Boolean {
        // 计划添加宠物
        return purposeAdapter.items.getOrNull(1)?.selected == true
    }

    private fun isAddDeviceOnlySelected(): Boolean {
        // 计划安装设备
        return purposeAdapter.items.getOrNull(2)?.selected == true
    }

    /**
     * Opens the media picker limited to one cropped image and no video. The image path is stored
     * as the avatar of the pet at position, and the row is redrawn.
     */
    private fun pickPetAvatar(position: Int) {
        val params =
            PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
                isNeedCrop = true,
                defaultURL = "",
                maxSelectableCountImage = 1,
                maxSelectableCountVideo = 0,
            )
        PetTakeImagesAndVideoDialog.openWithUi(
            supportFragmentManager,
            params,
            object : PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {
                override fun onMultiFilesSelected(fileList: List<File>) {
                    // The multi-file callback stores absolutePath, while the single-file callback
                    // below stores path. Both take only the first file.
                    petList[position].petAvatarIcon = fileList[0].absolutePath
                    detailAdapter.notifyItemChanged(position)
                }

                override fun onDefaultPhotoSelected(url: String) {
                }

                override fun onVideoFilesSelected(videoFileList: List<PetTakeImagesAndVideoDialog.VideoFile>) {
                }

                override fun onError(error: Throwable) {
                }

                override fun onViewShown(
                    view: View,
                    needClearWhenDismiss: Boolean,
                ) {
                }

                override fun onSingleFileSelected(file: File) {
                    petList[position].petAvatarIcon = file.path
                    detailAdapter.notifyItemChanged(position)
                }
            },
        )
            .showDialog()
    }

    /**
     * Makes the status bar transparent with dark icons and pads clStepTwo so its content starts
     * below the status bar.
     */
    private fun applyWindowStyle() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this)
        WindowUtils.fitStatusBar(this, binding.clStepTwo)
    }

    /**
     * Wires the four lists, the back arrow, both buttons and the system back handler. Steps are
     * rendered later, when onReady observes stepLiveData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        applyWindowStyle()
        binding.apply {
            // The back arrow only steps the view model back. showStep then redraws the previous
            // step.
            ivGuide.setOnClickListener {
                goBack()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            rvDates.adapter = purposeAdapter
            rvPetTypes.adapter = nameAdapter
            rvBreeds.adapter = speciesAdapter
            rvSpecies.adapter = detailAdapter
            // Each step gives the next button its own job. The else branch covers steps 1, 2 and 4
            // by saving the list and stepping forward.
            btnNext.setOnClickListener {
                when (viewModel.currentStep) {
                    0 -> {
                        submitFlow()
                    }
                    3 -> {
                        // distinctBy keeps the first pet for each name. Example: names Mo, Mo and
                        // Bo give 2 distinct against 3 pets, so the toast shows and the step
                        // stays. Two null names also count as duplicates.
                        val duplicateList =
                            petList.distinctBy { petBaseInfo -> petBaseInfo.petName }
                        if (duplicateList.size != petList.size) {
                            ToastUtils2.show(
                                this@AddPetGuideActivity,
                                getString(R.string.pet_addpet_guide6_03),
                            )
                        } else {
                            // The list is saved before moving on, so reopening the guide restores
                            // these pets in initPetCountPicker.
                            AddPetGuideStorage.setCurrentPetList(petList)
                            viewModel.setOrStepForward()
                        }
                    }
                    5 -> {
                        // Saving here does not move the step. The move happens in the
                        // addResultData observer once the view model returns a pet id.
                        viewModel.addPetInfo(petList)
                    }
                    6 -> {
                        // Step 6 hands off to network setup when a provider is returned. Otherwise
                        // the button does nothing.
                        CompProviders.getNetworkConfigProvider()
                            ?.gotoNetworkSetup(this@AddPetGuideActivity, false)
                    }
                    else -> {
                        AddPetGuideStorage.setCurrentPetList(petList)
                        viewModel.setOrStepForward()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // This button appears only on step 5. It wipes every detail field but keeps names and
            // species, then saves the pets, so they are added without details.
            btnBack.setOnClickListener {
                petList.onEach {
                    it.apply {
                        breed = null
                        petAvatarIcon = null
                        gender = null
                        birthday = null
                        weightInG = null
                        sterilization = null
                    }
                }
                viewModel.addPetInfo(petList)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The callback is always enabled, so system back never closes the screen. It steps back
        // only while ivGuide is visible, and on steps 0, 1 and 6 it does nothing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (binding.ivGuide.isVisible) {
                        true -> this@AddPetGuideActivity.goBack()
                        else -> {}
                    }
                }
            },
        )
    }

    /**
     * Both observers are bound to this activity's lifecycle, so step changes and add results drive
     * the UI only while it is active.
     */
    override fun onReady() {
        super.onReady()
        viewModel.stepLiveData.observe(this) { step ->
            binding.ivGuide.isVisible =
                when (step) {
                    // Steps 0, 1 and 6 hide the back arrow, which also turns off system back
                    // through the handler above.
                    0, 6, 1 -> false
                    else -> true
                }
            showStep(step)
        }
        viewModel.addResultData.observe(this) { petId ->
            when (flow) {
                2 -> {
                    CompProviders.getMainProvider()?.gotoScheme(
                        this@AddPetGuideActivity,
                        PET_DETAIL_URL_PREFIX + petId,
                        null,
                        null,
                    )
                    AddPetGuideStorage.setAddPetGuideFlag(5)
                    finish()
                }
                else -> {
                    // Other flows continue to the next step after the pets are added.
                    viewModel.setOrStepForward()
                }
            }
        }
    }

    /**
     * Redraws the headline, tips and buttons for one step, runs that step's own setup, and moves
     * the progress dots. These show 1 for step 0, 2 for steps 1 to 5, and 3 for step 6. A null or
     * unknown step changes nothing.
     */
    private fun showStep(step: Int?) {
        when (step) {
            0 -> {
                showIntroRes(
                    R.string.pet_addpet_guide_00,
                    R.string.pet_addpet_guide_01,
                    btnAddLateVisible = false,
                    btnContinueEnabled = purposeAdapter.items.any { it.selected },
                )
                binding.progressDots.setProgress(1)
            }

            1 -> {
                showIntroRes(R.string.pet_addpet_guide1_00, null, false, true)
                binding.progressDots.setProgress(2)
            }

            2 -> {
                showIntroText(
                    PetInfoFormatter.formatWithArg(
                        getString(R.string.pet_addpet_guide2_00),
                        FeatureToggle.getAccountInfo()?.nickname ?: "",
                    ),
                    R.string.pet_addpet_guide2_01,
                    btnAddLateVisible = false,
                    btnContinueEnabled = true,
                )
                // Closes the keyboard that may still be open from the name step when the user goes
                // back to step 2.
                KeyboardUtils.hideSoftInput(this)
                binding.progressDots.setProgress(2)
            }

            3 -> {
                // The list must be resized before the enabled check below. Otherwise blank pets
                // added for a larger count would not be counted.
                updatePetList()
                // Next is enabled only when no pet has a null or empty name.
                showIntroText(
                    PetInfoFormatter.formatWithArg(
                        getString(R.string.pet_addpet_guide6_00),
                        FeatureToggle.getAccountInfo()?.nickname ?: "",
                    ),
                    R.string.pet_addpet_guide6_01,
                    btnAddLateVisible = false,
                    petList.find { it.petName.isNullOrEmpty() } == null,
                )
                binding.progressDots.setProgress(2)
            }

            4 -> {
                // Breeds are cleared before showing species, and the button needs a species on
                // every pet.
                initSpeciesList()
                KeyboardUtils.hideSoftInput(this)
                showIntroText(
                    PetInfoFormatter.formatWithArg(
                        getString(R.string.pet_addpet_guide6_00),
                        FeatureToggle.getAccountInfo()?.nickname ?: "",
                    ),
                    null,
                    btnAddLateVisible = false,
                    petList.find { it.species.isNullOrEmpty() } == null,
                )
                binding.progressDots.setProgress(2)
            }

            5 -> {
                showIntroText(
                    PetInfoFormatter.formatWithArg(
                        getString(R.string.pet_addpet_guide2_00),
                        FeatureToggle.getAccountInfo()?.nickname ?: "",
                    ),
                    R.string.pet_addpet_guide3_01,
                    btnAddLateVisible = true,
                    btnContinueEnabled = true,
                )
                // The details list is re-bound and its listener set again each time step 5
                // appears.
                showPetDetails()
                binding.progressDots.setProgress(2)
            }

            6 -> {
                showIntroRes(R.string.device_guide_intro_00, null, false, true)
                binding.progressDots.setProgress(3)
            }
        }
    }

    /**
     * Tells the base class which data-binding variable receives the view model.
     */
    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = com.galdatec.pet.pet.R.layout.pet_activity_add_pet_guide

    override fun getScreenUrl(): String = "objective_page"

    override fun getTrackProperties(): JSONObject = SensorsTracker.buildScreenProperties(this)

    /**
     * Uses the activity as the ViewModelStoreOwner, so the same view model, and with it
     * currentStep, survives configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): AddPetGuideViewModel {
        return ViewModelProvider(activity).get(AddPetGuideViewModel::class.java)
    }

    /**
     * Only the view model's step changes. The step observer in onReady redraws the screen.
     */
    private fun goBack() {
        viewModel.setOrStepBack()
    }

    /**
     * Page name and event name for page-view tracking. getScreenUrl uses the same "objective_page"
     * id.
     */
    override fun getPageName(): String = "\$AppViewScreen"
    override fun getEventName(): String = "objective_page"

    override fun getProperties(): JSONObject = PageViewEvent.DefaultImpls.getProperties(this)

    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    /**
     * Maps each step's container to an exposure id, so tracking can tell which part of the guide
     * was shown.
     */
    override fun getElements(): List<PageEvent> =
        listOf(
            createViewExposure(
                element = binding.rvDates,
                trackingId = "objective_page",
            ),
            createViewExposure(
                element = binding.clStepOne,
                trackingId = "add_pet_process_introduction_page",
            ),
            createViewExposure(
                element = binding.clContent,
                trackingId = "add_pet_process_select_number_page",
            ),
            createViewExposure(
                element = binding.rvPetTypes,
                trackingId = "add_pet_process_fill_name_page",
            ),
            createViewExposure(
                element = binding.rvBreeds,
                trackingId = "add_pet_process_fill_speices_page",
            ),
            createViewExposure(
                element = binding.rvSpecies,
                trackingId = "add_pet_process_fill_details_page",
            ),
            createViewExposure(
                element = binding.llOptionsB,
                trackingId = "add_device_process_introduction_page",
            ),
        )

    override fun getClickEventName(): String = "\$AppClick"

    /**
     * The click event on the next button attaches the list from selectedOptions as its content.
     */
    override fun getElements2(): List<TrackEvent> =
        listOf(
            createClickEventWithList(
                element = binding.btnNext,
                elementContent = {
                    selectedOptions()
                },
            ),
        )

    /**
     * Converts the purpose selection into tracking labels, checking index 0, 1, 2 and the optional
     * index 3.
     */
    private fun selectedOptions(): List<String> {
        val list = arrayListOf<String>()
        // At any step other than 1, the returned list is empty.
        if (1 == viewModel.currentStep) {
            if (isAddPetAndDeviceSelected()) {
                list.add("add_pet_and_device")
            }
            if (isAddPetOnlySelected()) {
                list.add("add_pet_only")
            }
            if (isAddDeviceOnlySelected()) {
                list.add("add_device_only")
            }
            if (isAccountOnlySelected()) {
                list.add("account_only")
            }
        }
        return list
    }
}
