/*
 * Runs the screen for adding a new vet record or editing and deleting an existing one, chosen by
 * the event type in the launching intent. The intent's vet, if any, goes into the view model's
 * live data, and an observer copies its values into the four input rows. Edits pass through emoji
 * and length filters, while focus and text listeners restyle the fields and recolor the toolbar's
 * right action. That action re-validates and hands a Vet to the view model, and a true value on
 * the finished live data closes the screen with RESULT_OK.
 */
package com.galdatec.pet.pet.ui.vet

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.databinding3.VetAddOrEditBinding
import app.tracking.SensorsTracker
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Row bindings map as rowFour to vet name, rowTwo to clinic name, rowThree to clinic phone and
 * rowOne to clinic address; every read and write in this class keeps that mapping.
 */
class VetAddOrEditActivity :
    BaseMvvmActivity<VetAddOrEditBinding, VetAddOrEditViewModel>(),
    ScreenAutoTracker {


    companion object {
        const val EXTRA_EVENT_TYPE = "eventType"
        const val EXTRA_VET = "vet"
        /**
         * Only EVENT_TYPE_EDIT is tested in this class, so any value other than 200 behaves as
         * adding.
         */
        const val EVENT_TYPE_ADD = 100  // 添加
        const val EVENT_TYPE_EDIT = 200

        // 字段长度限制
        const val MAX_NAME_LENGTH = 100
        const val MAX_CLINIC_NAME_LENGTH = 100
        const val MAX_ADDRESS_LENGTH = 500
    }

    private var eventType: Int = EVENT_TYPE_ADD

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // A launching intent without the extra falls back to add mode.
        eventType = intent.getIntExtra(EXTRA_EVENT_TYPE, EVENT_TYPE_ADD)
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_activity_vet_add_or_edit
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(activity: FragmentActivity): VetAddOrEditViewModel {
        return ViewModelProvider(this).get(VetAddOrEditViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Stores the parcelled vet, or null when the extra is absent; its vetId later becomes the
        // id of the Vet sent on save.
        this.viewModel.vetLiveData.value = (getIntent().getParcelableExtra(EXTRA_VET))
        if (eventType == EVENT_TYPE_EDIT) {
            // In edit mode saveButton is shown, but initDeleteButton wires it to the delete
            // confirmation, so here it serves as the delete control; in add mode it stays hidden.
            binding.saveButton.setVisibility(View.VISIBLE)
            binding.toolBar.mainTitle = (
                ResourceUtils.getString(
                    com.galdatec.resource.R.string.pet_vet_addVet_11
                )
            )
        } else {
            binding.saveButton.setVisibility(View.GONE)
            binding.toolBar.mainTitle = (
                ResourceUtils.getString(
                    com.galdatec.resource.R.string.pet_vet_addVet_00
                )
            )
        }
        initDeleteButton()
        initToolbar()
        initInputFields()
    }

    override fun getScreenUrl(): String {
        return "add_vet_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    override fun onResume() {
        super.onResume()
        val url = pageName
        if (url != null) {
            SensorsTracker.trackScreenView(url)
        }
    }

    override fun onPause() {
        super.onPause()
        val url = pageName
        if (url != null) {
            SensorsTracker.trackPageLeave(url)
        }
    }


    /**
     * Null in add mode, so onResume and onPause send manual screen-view and page-leave events only
     * while editing, whereas getScreenUrl reports add_vet_page in both modes.
     */
    private val pageName: String?
        get() {
            if (eventType == EVENT_TYPE_EDIT) {
                return "edit_vet_page"
            }
            return null
        }

    override fun onReady() {
        super.onReady()
        // LiveData hands its current value to an observer when it becomes active, so a vet stored
        // in initData still reaches this block; a null value leaves the fields untouched.
        viewModel.vetLiveData
            .observe(this) { vet: Vet? ->
                if (vet != null) {
                    binding.rowFour.etInput.setText(
                        vet.vetName
                    )
                    binding.rowTwo.etInput.setText(
                        vet.clinicName
                    )
                    binding.rowThree.etInput.setText(
                        vet.clinicPhone
                    )
                    binding.rowOne.etInput.setText(
                        vet.clinicAddress
                    )
                    // The TextWatcher only revalidates fields that have focus, and these fields
                    // are filled programmatically, so the toolbar action color is refreshed
                    // explicitly here.
                    updateSaveButtonState()
                }
            }
        viewModel.finishedLiveData
            .observe(this, object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    // Only an explicit true closes the screen; false or null leaves it open.
                    if (aBoolean == true) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            })
    }

    /**
     * Shows a confirmation dialog built from four strings; only the positive choice deletes, and
     * only when the current vet has a vetId, so a record without an id produces no delete call.
     */
    private fun initDeleteButton() {
        binding.saveButton.setOnClickListener(View.OnClickListener { v: View? ->
            val dialog = PetSelectDialog.FACTORY.create(
                this.getSupportFragmentManager(),
                this,
                true
            ).setContentText(
                ResourceUtils.getString(
                    com.galdatec.resource.R.string.pet_vet_deleteVet_00
                ),
                ResourceUtils.getString(
                    com.galdatec.resource.R.string.pet_vet_deleteVet_01
                ),
                ResourceUtils.getString(
                    com.galdatec.resource.R.string.pet_vet_deleteVet_03
                ),
                ResourceUtils.getString(
                    com.galdatec.resource.R.string.pet_vet_deleteVet_02
                ),
                true
            ).setPositiveListener {
                // This v shadows the clicked view only inside the listener; the v passed to
                // trackViewOnClick after showDialog is still the clicked view.
                val v = viewModel.vetLiveData.value
                val id = v?.vetId
                if (id != null) {
                    viewModel.deleteVet2(id.toInt())
                }
            }
            dialog.showDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * Every row gets the same setup order: clear button and focus wiring, leading icon plus hint,
     * input type, then filters. setFilters replaces any filters declared in the layout.
     */
    private fun initInputFields() {
        val nameField = binding.rowFour
        bindClearableField(nameField.etInput, nameField.ivClear)
        setFieldIcon(nameField.etInput, com.galdatec.resource.R.drawable.icon_name_20)
        nameField.etInput.setInputType(InputType.TYPE_CLASS_TEXT)
        // Filters run in array order, so the emoji filter sees each typed or pasted chunk first
        // and LengthFilter then trims what remains to fit 100 characters in total.
        nameField.etInput.setFilters(
            arrayOf(
                createEmojiFilter(),
                object : InputFilter.LengthFilter(MAX_NAME_LENGTH) {
                })
        )
        val clinicField = binding.rowTwo
        bindClearableField(clinicField.etInput, clinicField.ivClear)
        setFieldIcon(clinicField.etInput, com.galdatec.resource.R.drawable.icon_clinic_name_20)
        clinicField.etInput.setInputType(InputType.TYPE_CLASS_TEXT)
        clinicField.etInput.setFilters(
            arrayOf(
                createEmojiFilter(),
                object : InputFilter.LengthFilter(MAX_CLINIC_NAME_LENGTH) {
                })
        )

        val phoneField = binding.rowThree
        // The phone check runs when the field gains focus and after each non-empty edit. It sets
        // the error icon and background itself and returns its verdict, which bindClearableField
        // uses to choose the background again on focus.
        bindClearableField(phoneField.etInput, phoneField.ivClear, {
            val isValid =
                viewModel.isValidPhoneLength(phoneField.etInput.getText()?.toString())
            if (isValid) {
                phoneField.errorIcon.visibility = View.GONE
                setActiveBackground(phoneField.etInput)
            } else {
                phoneField.errorIcon.visibility = View.VISIBLE
                setErrorBackground(phoneField.etInput)
            }
            isValid
        })
        setFieldIcon(phoneField.etInput, com.galdatec.resource.R.drawable.icon_phone_20)
        phoneField.etInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        // No emoji filter on this row; it uses the number input type with a 20-character cap, and
        // isValidPhoneLength decides validity within that cap.
        phoneField.etInput.setFilters(
            arrayOf<InputFilter>(
                object : InputFilter.LengthFilter(20) {
                }
            )
        )
        val addressField = binding.rowOne
        bindClearableField(addressField.etInput, addressField.ivClear)
        setFieldIcon(addressField.etInput, com.galdatec.resource.R.drawable.icon_address_20)
        addressField.etInput.setInputType(InputType.TYPE_CLASS_TEXT)
        addressField.etInput.setFilters(
            arrayOf(
                createEmojiFilter(),
                object : InputFilter.LengthFilter(MAX_ADDRESS_LENGTH) {
                })
        )

    }

    private fun initToolbar() {
        WindowUtils.setStatusBarAlpha(
            getWindow(),
            0f
        )
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(
            this,
            binding.toolBar
        )
        val toolbar = binding.toolBar
        toolbar.backClick = (object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // Reads all four rows and re-runs updateSaveButtonState as the gate, then sends a Vet
        // carrying the existing vetId, or null when no vet was passed in.
        toolbar.rightTextClick = (object : View.OnClickListener {
            override fun onClick(v: View?) {
                // name keeps a possible null, while the other three fall back to an empty string;
                // name is never checked before saving.
                val name =
                    binding.rowFour.etInput.getText()?.toString()
                val clinicName =
                    binding.rowTwo.etInput.getText()?.toString()
                        ?: ""
                val clinicPhone =
                    binding.rowThree.etInput.getText()?.toString()
                        ?: ""
                val clinicAddress =
                    binding.rowOne.etInput.getText()?.toString()
                        ?: ""
                if (updateSaveButtonState()) {
                    viewModel.addOrUpdateVet2(
                        Vet(
                            viewModel.vetLiveData.value?.vetId,
                            name,
                            clinicName,
                            clinicPhone,
                            clinicAddress
                        )
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }


    /**
     * Returns true only when the clinic name is non-empty and isValidPhoneLength accepts the phone
     * text, and it sets the toolbar's right title color either way. Callers use it both to restyle
     * and to gate saving: a clinic name "A" with a phone the view model rejects yields false and
     * color galdatec_other_03_b.
     */
    fun updateSaveButtonState(): Boolean {
        // Clinic name must be filled and the phone number must be valid
        val isClinicNameValid =
            binding.rowTwo.etInput.getText()?.toString()?.isNotEmpty() == true && viewModel.isValidPhoneLength(
                binding.rowThree.etInput.getText()?.toString()
            )

        if (isClinicNameValid) {
            binding.toolBar.rightTitleColor = (
                ResourceUtils.getColor(
                    com.galdatec.resource.R.color.galdatec_other_01_a
                )
            )
            return true
        } else {
            binding.toolBar.rightTitleColor = (
                ResourceUtils.getColor(
                    com.galdatec.resource.R.color.galdatec_other_03_b
                )
            )
            return false
        }
    }

    private fun containsEmoji(name: String): Boolean {
        // \p{So} matches the Unicode Other Symbol category, which covers many emoji but also
        // symbols such as © or ♪.
        val regex = Regex("\\p{So}")
        return regex.containsMatchIn(name)
    }

    private fun createEmojiFilter(): InputFilter {
        // Returning "" drops the whole inserted chunk when any character in it matches, so pasting
        // "ab" followed by one symbol inserts nothing; otherwise the chunk is kept unchanged.
        return InputFilter { source, _, _, _, _, _ ->
            if (containsEmoji(source.toString())) {
                ""
            } else {
                source
            }
        }
    }

    /**
     * 设置默认背景
     */
    private fun setNormalBackground(editText: AppCompatEditText) {
        editText.setBackground(
            AppCompatResources.getDrawable(
                this,
                com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_01_b_radius15
            )
        )
    }

    /**
     * 设置输入框激活状态样式
     */
    private fun setActiveBackground(editText: AppCompatEditText) {
        editText.setBackground(
            AppCompatResources.getDrawable(
                this,
                com.galdatec.resource.R.drawable.resource_shape_galdatec_galdatec_brand_01_b_radius15
            )
        )
    }

    /**
     * 设置错误样式
     */
    private fun setErrorBackground(editText: AppCompatEditText) {
        editText.setBackground(
            AppCompatResources.getDrawable(
                this,
                com.galdatec.resource.R.drawable.resource_shape_stroke_galdatec_brand_05_a_radius15_
            )
        )
    }

    /**
     * The icon goes on the left side at its intrinsic size, and every field also receives the same
     * hint string pet_vet_addVet_03, whichever icon is passed.
     */
    private fun setFieldIcon(editText: AppCompatEditText, drawableRes: Int) {
        editText.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(this, drawableRes),
            null,
            null,
            null
        )
        editText.setHint(ResourceUtils.getString(com.galdatec.resource.R.string.pet_vet_addVet_03))
    }


    /**
     * The default check always passes, so only the phone row can show the error background.
     */
    private fun bindClearableField(
        text: AppCompatEditText,
        clearBtn: AppCompatImageView,
        postFocusCheck: () -> Boolean = {true} ) {
        text.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // On focus the clear button appears only if the field already holds text.
                    clearBtn.setVisibility(if (text.getText().toString().length == 0) View.GONE else View.VISIBLE)
                    if (postFocusCheck()){
                        setActiveBackground(text)
                    }else{
                        setErrorBackground(text)
                    }
                } else {
                    // Losing focus always restores the normal background, even after a failed
                    // phone check; the phone error icon is left as it was.
                    clearBtn.setVisibility(View.GONE)
                    setNormalBackground(text)
                }
            }
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // editable?.length != 0 is also true for a null editable. Emptying a field by
                // typing skips the check and updateSaveButtonState, so the toolbar color stays
                // unchanged until another edit, the clear button or the save click re-runs the
                // check.
                if (editable?.length != 0 && text.hasFocus()) {
                    postFocusCheck()
                    updateSaveButtonState()
                    clearBtn.visibility = View.VISIBLE
                } else {
                    clearBtn.setVisibility(View.GONE)
                }
            }
        })
        clearBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // setText("") fires afterTextChanged with empty text, which only hides the clear
                // button, so the save state is refreshed explicitly on the next line.
                text.setText("")
                updateSaveButtonState()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }


}
