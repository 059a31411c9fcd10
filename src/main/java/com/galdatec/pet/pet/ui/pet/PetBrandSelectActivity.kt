/*
 * Full-screen breed picker for one pet category, taken from the CATEGORY intent extra. The full
 * breed list comes from the repository's categoryLiveData map, keyed by that category. Typed text
 * goes to viewModel.filterBreeds, and its brandLiveData result replaces the shown list. Focus
 * changes and Cancel switch between an empty list, search results and the full list. Picking a
 * breed, or confirming a custom name in the dialog, returns a CategoryItem under "petBrand" with
 * RESULT_CODE, and every close plays the bottom slide animation.
 */
package com.galdatec.pet.pet.ui.pet

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.BR
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.pet.dialog.ChangeNameDialog
import com.galdatec.pet.pet.widget.PetBrandSelectView
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.util.WindowUtils
import app.databinding3.ActivityBrandSelectBinding
import app.tracking.SensorsTracker
import org.json.JSONObject

/**
 * 宠物品牌选择Activity
 */
class PetBrandSelectActivity : BasePetMvvmActivity<ActivityBrandSelectBinding, PetInfoCollectViewModel>(), ScreenAutoTracker {

    companion object {
        /**
         * Besides its name, this value (100) is also used as the max length of a custom breed
         * name.
         */
        const val REQUEST_CODE = 100
        const val CATEGORY = "category"
        /**
         * The same code is returned for both a listed breed and a custom breed.
         */
        const val RESULT_CODE = 100

        /**
         * Used as a dp amount, converted to px, to widen the divider's touch area.
         */
        const val CORNER_RADIUS = 8f
    }

    /**
     * Key into the category map. It stays "Dog" when the intent has no CATEGORY extra.
     */
    private var petCategory: String = "Dog"

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_brand_select
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        intent.getStringExtra(CATEGORY)?.let {
            petCategory = it
        }
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setStatusBarAlpha(this, 0f)
        WindowUtils.fitStatusBar(this, binding.vFooter)
        
        setupSearch()
        observeBreeds()

        // Tapping the footer or the divider closes the picker without setting a result.
        binding.vFooter.setOnClickListener {
            finish()
        }
        //divider点击事件
        binding.vDivider.setOnClickListener {
            finish()
        }
        ClickUtils.expandClickArea(binding.vDivider, SizeUtils.dp2px(CORNER_RADIUS))
        //添加自定义品牌
        binding.btnConfirm.setOnClickListener {
            // For a custom breed, the typed text fills both of the last two CategoryItem fields
            // and the first is null.
            ChangeNameDialog.createAndShow(supportFragmentManager, this)
                .withTitle(getString(com.galdatec.resource.R.string.pet_addpet_breed_02))
                .withInitialText("")
                .withHintText(getString(com.galdatec.resource.R.string.pet_addpet_pet_15))
                .withMaxLength(REQUEST_CODE)
                .withOnConfirmClick { breed, _ ->
                    val intent = Intent()
                    //自定义品牌类型
                    intent.putExtra("petBrand", CategoryItem(null, breed, breed))
                    setResult(RESULT_CODE, intent)
                    finish()
                }
                .showDialog()
        }

    }

    /**
     * The transition is applied after super.finish. API 34 and above use
     * overrideActivityTransition, and older versions use the deprecated overridePendingTransition.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.pet_bottom_in_anim,
                R.anim.pet_bottom_out_anim
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.pet_bottom_in_anim, R.anim.pet_bottom_out_anim)
        }
    }
    /**
     * Screen name reported through ScreenAutoTracker for analytics page views.
     */
    override fun getScreenUrl(): String {
        return "add_pet_process_breed_list_page"
    }

    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    override fun createViewModel(activity: FragmentActivity): PetInfoCollectViewModel {
        return ViewModelProvider(this)[PetInfoCollectViewModel::class.java]
    }

    fun setupSearch() {
        // 输入框回显变化
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke refilters. An empty keyword makes filterBreeds publish an empty
                // list, so clearing the text while focused shows no breeds.
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewModel.filterBreeds(s.toString(), petCategory)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // 输入框焦点变化
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            binding.tvNext.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // Gaining focus hides the full list until the user types. Losing focus restores the
            // full list, but only if it is already loaded.
            if (hasFocus) {
                // 有焦点时清空列表
                binding.brandSelectView.updateBreedList(emptyList())
            } else {
                // 失去焦点时恢复全量品牌列表
                viewModel.petRepository.categoryLiveData.value?.get(petCategory)?.let { list ->
                    binding.brandSelectView.updateBreedList(list)
                }
            }
        }

        // 清空搜索词
        binding.ivClear.setOnClickListener {
            // setText fires onTextChanged, which hides this icon and publishes an empty filter
            // result.
            binding.etSearch.setText("")
        }

        // Cancel 按钮
        binding.tvNext.setOnClickListener {
            // 恢复品牌列表
            binding.ivClear.visibility = View.GONE
            binding.tvNext.visibility = View.GONE
            // This setText synchronously publishes an empty list through brandLiveData. The full
            // list must therefore be applied after it, or the empty result would overwrite it.
            binding.etSearch.setText("")
            viewModel.petRepository.categoryLiveData.value?.get(petCategory)?.let {
                binding.brandSelectView.updateBreedList(it)
            }
            //清空获取的焦点
            binding.etSearch.clearFocus()
        }
    }

    fun observeBreeds() {
        // 观察品类数据的值，更新列表
        viewModel.petRepository.categoryLiveData.observe(this) { map ->
            map[petCategory]?.let { bestBreeds ->
                binding.brandSelectView.updateBreedList(bestBreeds)
            }
        }

        // If the category is already cached, it is shown at once. Otherwise getBrandList loads the
        // categories, and the observer above shows them when they arrive.
        viewModel.petRepository.categoryLiveData.value?.get(petCategory)?.let {
            binding.brandSelectView.updateBreedList(it)
        } ?: run {
            viewModel.getBrandList()
        }

        binding.brandSelectView.setOnBrandSelectListener(object : PetBrandSelectView.OnBrandSelectListener {
            override fun onBrandSelected(petBrand: CategoryItem) {
                val intent = Intent()
                intent.putExtra("petBrand", petBrand)
                setResult(RESULT_CODE, intent)
                finish()
            }
        })

        //搜索结果
        viewModel.brandLiveData.observe(this){
            binding.brandSelectView.updateBreedList(it)
        }
    }
}
