/*
 * Shows a form for adding or editing a vet visit, with pet, clinic, date, tags and a free-text
 * note, backed by a Visit held in the view model's LiveData. The mode is read from the intent
 * before binding, then initData seeds the visit and wires each field's click handler. Pickers and
 * dialogs write user choices back as copies of the visit, and the onReady observer redraws the
 * rows from each new value. Saving re-checks the form and hands the visit, plus tags and note, to
 * the view model. A true value on completed ends the screen with RESULT_OK.
 */
package com.galdatec.pet.pet.ui.vet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.model.Clinic
import com.galdatec.pet.pet.model.PetWheelData
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.ui.pet.dialog.ChangeBirthDialog
import com.galdatec.pet.pet.ui.pet.dialog.SingleWheelDialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding3.EditInputBindingBase
import app.databinding3.PetListItemBinding
import app.databinding3.VisitAddOrEditBinding
import app.settings.AppLanguageUtil
import app.tracking.SensorsTracker
import java.util.Calendar
import java.util.Date

/**
 * Visit add/edit activity.
 */
class VisitAddOrEditActivity : BaseMvvmActivity<VisitAddOrEditBinding, VisitAddOrEditViewModel>() {
    companion object {
        const val EXTRA_EVENT_TYPE = "eventType"
        const val EXTRA_PET_ID = "petId"
        const val EXTRA_VISIT = "visit"

        const val EVENT_ADD = 100
        const val EVENT_EDIT = 200

        const val DEFAULT_TYPE = 1
        const val MAX_NOTE_LENGTH = 500
        const val DEFAULT_SELECTION = 1

        /**
         * Passes no extras, so onBeforeBinding falls back to EVENT_ADD and initData builds a new
         * visit for pet id 0.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, VisitAddOrEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set from the intent in onBeforeBinding; it picks the title, whether delete is shown and
     * whether screen tracking runs.
     */
    private var eventType = EVENT_ADD
    /**
     * Guards the one-time copy of the visit's tags and note into the widgets inside the visit
     * observer.
     */
    private var visitFieldsFilled = false
    private fun initToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener { v -> this.onBackClick(v) }
        binding.toolbar.rightTextClick = View.OnClickListener { v -> this.onRightTextClick(v) }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onRightTextClick(view: View) {
        // An incomplete form saves nothing, but the click is still reported to tracking before
        // returning.
        if (!checkFormValid()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // If no visit has been set yet, nothing is saved. Tags come from the tag view, not from
        // the visit, so the view's current selection wins.
        viewModel.visit.value?.let {
            // Selected tags are stored as one comma-joined string, for example ["a","b"] becomes
            // "a,b"; an empty selection gives "".
            val tags = binding.tagView.tagResultList.joinToString(",")
            viewModel.addOrUpdateVisit(
                it.copy(
                    tags = tags,
                    notes = binding.includeNote.etInput.text?.toString()
                )
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initDeleteButton() {
        binding.btnDelete.setOnClickListener { v -> this.onDeleteClick(v) }
    }

    private fun initClinicField() {
        val clinicItem = binding.includeClinic
        // The clinic row only gets a click listener if clinics are already loaded and non-empty
        // when this runs; it is never attached later.
        viewModel.clinics.value?.let { list ->
            if (list.isNotEmpty()) {
                clinicItem.layoutItem.setOnClickListener { v ->
                    onClinicFieldClick(clinicItem, v)
                }
            }
        }
    }

    private fun initPetField() {
        val petItem = binding.includePet
        val petList = DataBusManager.getPetInfoDataBus().getPetList()
        // With no pets the pet row stays untappable. Pets with a null name are left out of the
        // wheel data.
        if (petList.isNotEmpty()) {
            val wheelDataList = ArrayList<PetWheelData>()
            petList.forEach { pet ->
                pet.petName?.let { wheelDataList.add(PetWheelData(pet.petId, it)) }
            }
            petItem.layoutItem.setOnClickListener { v ->
                onPetFieldClick(petList, wheelDataList, petItem, v)
            }
        }
    }

    private fun initDateField() {
        val dateItem = binding.includeDate
        dateItem.layoutItem.setOnClickListener { v -> onDateFieldClick(dateItem, v) }
    }

    private fun initSearchBackground() {
        AppCompatResources.getDrawable(
            this,
            R.drawable.resource_shape_galdatec_other_02_a_radius15
        )?.let { drawable ->
            binding.tagView.setSearchBackground(drawable)
        }
    }


    private fun initNoteInput() {
        val inputBinding = binding.includeNote
        inputBinding.etInput.hint =
            ResourceUtils.getString(R.string.pet_vet_addVisit01_06)
        inputBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                //do nothing
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as non-empty here, so the clear icon depends only on
                // focus in that case.
                val e = editable?.isEmpty() ?: false
                if (!e && inputBinding.etInput.hasFocus()) {
                    inputBinding.ivClear.visibility = View.VISIBLE
                } else {
                    inputBinding.ivClear.visibility = View.GONE
                }
            }
        })
        inputBinding.etInput.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onNoteFocusChange(
                    inputBinding,
                    v,
                    hasFocus
                )
            }
        inputBinding.ivClear.setOnClickListener { v -> onClearNoteClick(inputBinding, v) }
        inputBinding.etInput.inputType = InputType.TYPE_CLASS_TEXT
        inputBinding.etInput.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                filterEmoji(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            },
            object : InputFilter.LengthFilter(MAX_NOTE_LENGTH) {}
        )
    }

    /**
     * Only edit mode has a tracked page name; in add mode it is null and the resume and pause
     * hooks below send nothing.
     */
    private val pageName: String?
        get() = if (eventType == EVENT_EDIT) {
            "edit_vet_visit_page"
        } else null

    override fun onResume() {
        super.onResume()

        pageName?.let {
            SensorsTracker.trackScreenView(it)
        }
    }

    override fun onPause() {
        super.onPause()
        pageName?.let {
            SensorsTracker.trackPageLeave(it)
        }
    }

    @SensorsDataInstrumented
    private fun onClinicFieldClick(
        inputBinding: PetListItemBinding,
        view: View
    ) {
        val clinics = viewModel.clinics.value
        val visitClinicName = viewModel.visit.value?.clinicName
        // Preselects the clinic matching the visit's clinic name. No match or no list gives -1,
        // which falls back to the first row. For example, clinics [A, B] with visit clinic "B"
        // gives 1, and "C" gives 0.
        var selectedIndex = clinics?.indexOfFirst { it.clinicName == visitClinicName } ?: -1
        if (selectedIndex == -1) {
            selectedIndex = 0
        }
        val config = SingleWheelDialog.Config(
            title = ResourceUtils.getString(
                R.string.pet_vet_selectVet_00
            ),
            dataList = viewModel.clinics.value ?: arrayListOf(),
            initialPosition = selectedIndex
        )
        SingleWheelDialog.show(supportFragmentManager, config)
            .setPositiveListener { _, item ->
                val clinic = item as Clinic
                inputBinding.tvValue.text = clinic.clinicName
                // Setting the LiveData to a copy re-runs the onReady observer, which redraws every
                // row and re-validates.
                viewModel.visit.value =
                    viewModel.visit.value?.copy(
                        clinicName = clinic.clinicName
                    )
            }
            .showDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPetFieldClick(
        petList: List<Pet>,
        wheelDataList: List<PetWheelData>,
        inputBinding: PetListItemBinding,
        view: View
    ) {
        // Matching is by pet name against the full pet list, with index 0 when the visit's pet is
        // not found.
        var selectedIndex = petList.indexOfFirst { it.petName == viewModel.visit.value?.petName }
        if (selectedIndex == -1) {
            selectedIndex = 0
        }
        val config = SingleWheelDialog.Config(
            title = ResourceUtils.getString(
                R.string.pet_vet_selectPet_00
            ),
            dataList = wheelDataList,
            initialPosition = selectedIndex
        )
        SingleWheelDialog.show(supportFragmentManager, config)
            .setPositiveListener { _, item ->
                val petWheelData = item as PetWheelData
                inputBinding.tvValue.text = petWheelData.name
                // Both the id and the name are replaced so the saved visit and the row text stay
                // in step.
                viewModel.visit.value =
                    viewModel.visit.value?.copy(
                        petId = petWheelData.id,
                        petName = petWheelData.name
                    )
            }
            .showDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDateFieldClick(
        inputBinding: PetListItemBinding,
        view: View
    ) {
        val startDate = Calendar.getInstance()
        // Limits selectable dates to one calendar year either side of today. Today in 2024 allows
        // 2023 through 2025 on the same day and time.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1)
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1)
        ChangeBirthDialog.show(supportFragmentManager)
            .setDialogTitle(
                ResourceUtils.getString(
                    R.string.pet_vet_selectDate_00
                )
            )
            .setDateRange(startDate, endDate)
            .setButtonTexts(
                ResourceUtils.getString(R.string.pet_vet_selectDate_01),
                ResourceUtils.getString(R.string.pet_vet_selectDate_02)
            )
            .setSelectDateByTimestamp(viewModel.visit.value?.timestamp)
            .setListener(object : ChangeBirthDialog.DateSelectListener {
                override fun onDateSelected(birthdayFormat: String, date: Date) {
                    // Converts milliseconds to epoch seconds, the unit the visit timestamp and the
                    // formatter use. For example, 1700000000123 ms becomes 1700000000.
                    val timestamp = date.time / 1000
                    val formatDate = BestPatternDateFormatUtil
                        .formatEpochSeconds(
                            timestamp,
                            AppLanguageUtil.resolveLocale()
                        )
                    inputBinding.tvValue.text = formatDate
                    viewModel.visit.value =
                        viewModel.visit.value?.copy(
                            timestamp = timestamp
                        )
                }
            })
            .showDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDeleteClick(view: View) {
        // Shows a confirm dialog with four strings. Only the positive action deletes.
        val dialog =
            PetSelectDialog.FACTORY.create(supportFragmentManager, this, true)
        dialog.setContentText(
            ResourceUtils.getString(
                R.string.pet_vet_deleteVisit_00
            ),
            ResourceUtils.getString(
                R.string.pet_vet_deleteVisit_01
            ),
            ResourceUtils.getString(
                R.string.pet_vet_deleteVisit_03
            ),
            ResourceUtils.getString(
                R.string.pet_vet_deleteVisit_02
            ),
            true
        )
        dialog.setPositiveListener {
            // A visit without an id, such as an unsaved new one, makes confirming do nothing. The
            // id is narrowed with toInt before the call.
            viewModel.visit.value?.visitId?.let {
                viewModel.deleteVetVisit(it.toInt())
            }
        }
        dialog.showDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onNoteFocusChange(
        inputBinding: EditInputBindingBase,
        view: View?,
        hasFocus: Boolean
    ) {
        // The clear icon is shown only while the note is focused and holds text, matching the rule
        // in afterTextChanged.
        if (hasFocus && inputBinding.etInput.text.toString().isNotEmpty()) {
            inputBinding.ivClear.visibility = View.VISIBLE
        } else {
            inputBinding.ivClear.visibility = View.GONE
        }
    }

    @SensorsDataInstrumented
    private fun onClearNoteClick(
        inputBinding: EditInputBindingBase,
        view: View
    ) {
        // Clearing the text fires afterTextChanged, which then hides the clear icon.
        inputBinding.etInput.setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun filterEmoji(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence {
        val sourceName = source.toString()
        // Rejects the whole inserted chunk if any character matches, so pasting "hi☺" inserts
        // nothing rather than just "hi". Returning source unchanged accepts the edit as typed.
        return if (containsEmoji(sourceName)) {
            ""
        } else source
    }

    // Matches symbol characters such as emoji
    private fun containsEmoji(name: String): Boolean {
        // \p{So} is the Unicode "Symbol, other" category. A new Regex is compiled on every call.
        return Regex("\\p{So}").containsMatchIn(name)
    }

    private fun checkFormValid(): Boolean {
        // Validity is judged from the rendered row texts and the tag view, not from the visit
        // object. The clinic is not required.
        val isValidPet = binding.includePet.tvValue.text.isNullOrEmpty().not()
        val isValidDate = binding.includeDate.tvValue.text.isNullOrEmpty().not()
        val isValidTag = binding.tagView.hasTag.value ?: false
        return if (isValidPet && isValidDate && isValidTag) {
            // Besides returning the result, this recolors the toolbar's right action to signal
            // whether saving is allowed.
            binding.toolbar.rightTitleColor = (
                ResourceUtils.getColor(R.color.galdatec_other_01_a)
            )
            true
        } else {
            binding.toolbar.rightTitleColor = (
                ResourceUtils.getColor(R.color.galdatec_other_03_b)
            )
            false
        }
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // Asks for common tags after binding; results reach the tag view through the tagList
        // observer in onReady.
        viewModel.getCommonTag()
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        val intent = intent
        // Read before binding so initData and pageName see the right mode. A missing extra means
        // add.
        eventType = intent.getIntExtra(EXTRA_EVENT_TYPE, EVENT_ADD)
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_activity_visit_add_or_edit
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(activity: FragmentActivity): VisitAddOrEditViewModel {
        return ViewModelProvider(this).get(VisitAddOrEditViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // An edit passes a full Visit parcel. Otherwise a fresh Visit is built from the pet id
        // extra (0 when absent), the pet name for that id, and the current time in epoch seconds.
        viewModel.visit.value =
            intent.getParcelableExtra<Visit>(EXTRA_VISIT) ?: Visit(
                null,
                intent.getIntExtra(EXTRA_PET_ID, 0),
                viewModel.getPetName(intent.getIntExtra(EXTRA_PET_ID, 0)),
                null,
                null,
                "",
                null,
                System.currentTimeMillis() / 1000,
                ""
            )

        if (eventType == EVENT_EDIT) {
            binding.btnDelete.visibility = View.VISIBLE
            binding.toolbar.mainTitle = (
                ResourceUtils.getString(
                    R.string.pet_vet_addVisit01_08
                )
            )
        } else {
            binding.btnDelete.visibility = View.GONE
            binding.toolbar.mainTitle = (
                ResourceUtils.getString(
                    R.string.pet_vet_addVisit01_00
                )
            )
        }

        // These run after the visit is seeded, so handlers that read viewModel.visit find a value.
        // Clinic and pet listeners depend on data already present at this moment.
        initToolbar()
        initDeleteButton()
        initClinicField()
        initPetField()
        initDateField()
        initSearchBackground()
        initNoteInput()
    }

    override fun onReady() {
        super.onReady()

        // If clinics are loaded and the visit has no clinic name, the first clinic is written back
        // and this pass stops. The assignment re-runs the observer, and that second pass renders
        // with the name filled.
        viewModel.visit.observe(this) {
            viewModel.clinics.value?.let { clinics ->
                if (clinics.isNotEmpty() && it.clinicName.isNullOrEmpty()) {
                    viewModel.visit.value = it.copy(clinicName = clinics[0].clinicName)
                    return@observe
                }
            }
            // Rows are overwritten on every visit change, so picker results survive only because
            // they are also copied into the visit.
            binding.includeClinic.tvValue.text = it.clinicName
            binding.includePet.tvValue.text = it.petName
            it.timestamp?.let { ts ->
                binding.includeDate.tvValue.text = BestPatternDateFormatUtil.formatEpochSeconds(
                    ts.toLong(),
                    AppLanguageUtil.resolveLocale()
                )
            }
            val tagList = it.getTagList()
            val tagTranslationList = it.getTagTranslationList()
            // The guard keeps later visit updates, such as picking a date, from re-adding tags or
            // overwriting the typed note.
            if (!visitFieldsFilled) {
                for (i in 0 until tagList.size) {
                    if (tagList[i].isNotEmpty()) {
                        val tagTranslation =
                            if (tagTranslationList.size > i) tagTranslationList[i] else tagList[i]
                        binding.tagView.selectTag(tagList[i], tagTranslation)
                    }
                }
                // Tags and the note are filled from the visit only on the first render, so later
                // visit changes keep the user's tag edits and typed text.
                binding.includeNote.etInput.setText(it.notes)
                visitFieldsFilled = true
            }
            // Runs on every visit change so the toolbar color tracks the pet and date rows.
            checkFormValid()
        }

        viewModel.completed.observe(this) {
            if (it) {
                // The result code is set before finish so the caller receives RESULT_OK once the
                // save or delete is reported complete.
                setResult(RESULT_OK)
                finish()
            }
        }

        // Tag selection changes do not touch the visit, so validity is re-checked from the tag
        // view directly.
        binding.tagView.hasTag.observe(this) {
            checkFormValid()
        }
        viewModel.tagList.observe(this) {
            binding.tagView.residentTagList = it
        }
    }
}
