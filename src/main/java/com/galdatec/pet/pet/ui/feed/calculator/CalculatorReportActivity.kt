/*
 * Shows a feeding-calculator report for one pet. It passes the pet id and calorie value from the
 * launch intent to the view model, which fetches the recommendation. It then renders the returned
 * Pet as a two-column grid of six cells plus a styled conclusion sentence. The conclusion embeds a
 * help icon whose tap opens a BCS reference web page for the pet's species. The continue button
 * always opens the introduction screen; for customer accounts it also reads the matching local
 * device's schedule count, and then either warns and goes to device settings or goes to device
 * detail.
 */
package com.galdatec.pet.pet.ui.feed.calculator

import pet.FromSource
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.internal.LinkedTreeMap
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.melranix.common.util.ImageUtils
import app.databinding3.CalculatorReportActivityBinding
import pet.DateHelper
import app.pet.env.ServerEnv
import pet.adapter.CalculatorReportAdapter
import pet.adapter.CalculatorReportInfo
import app.route3.CompProviders
import app.settings.UnitConverter
import com.galdatec.pet.BR

class CalculatorReportActivity :
    BasePetMvvmActivity<CalculatorReportActivityBinding, CalculatorReportViewModel>() {

    companion object {
        /**
         * The continue button shows the warning dialog once the device's schedule count reaches
         * this value.
         */
        const val SCHEDULE_COUNT_THRESHOLD = 7
        /**
         * Used for both the width and the height of the help icon after conversion to pixels.
         */
        const val ICON_SIZE_DP = 16f
        /**
         * Passed into the conclusion string; the eight characters between its two spaces are drawn
         * as the icon.
         */
        const val ICON_TIP_PLACEHOLDER = " icon_tip "
        //定义常量的key用于传递参数
        const val KEY_PET_ID = "key_pet_id"
        const val KEY_FOOD_CAL = "key_food_cal"
        const val KEY_DEVICE_ID = "key_device_id"

        /**
         * Launches from whichever activity is on top; a null id or calorie value is read back as
         * -1 and leaves the view model's default in place.
         */
        fun start(petId: Int?, deviceId: String?, foodCal: Int?) {
            val intent = Intent(ActivityUtils.getTopActivity(), CalculatorReportActivity::class.java).apply {
                //在Intent中添加变量
                putExtra(KEY_PET_ID, petId)
                putExtra(KEY_FOOD_CAL, foodCal)
                putExtra(KEY_DEVICE_ID, deviceId)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Created on first use; initData attaches it to the grid and bindPet fills it.
     */
    private val adapter by lazy { CalculatorReportAdapter() }

    override fun createViewModel(activity: FragmentActivity): CalculatorReportViewModel =
        ViewModelProvider(this).get(CalculatorReportViewModel::class.java)

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.pet_activity_feeding_calculator_report

    /**
     * -1 is the "absent" marker, so a real value of -1 also keeps the default; loadRecommendFeed
     * does nothing unless both petId and foodCal end up non-null.
     */
    override fun onAfterBinding() {
        super.onAfterBinding()
        //仅在传入有效值时覆盖ViewModel中的默认值
        intent.getIntExtra(KEY_PET_ID, -1).takeIf { it != -1 }?.let {
            viewModel.petId = it
        }
        intent.getIntExtra(KEY_FOOD_CAL, -1).takeIf { it != -1 }?.let {
            viewModel.foodCal = it
        }
        viewModel.loadRecommendFeed()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val toolBar = binding.toolbar
        initTitleBar(toolBar)
        // Two columns, so the six report cells form three rows.
        binding.infoList.layoutManager = GridLayoutManager(this, 2)
        binding.infoList.adapter = adapter
        binding.continueButton.setOnClickListener {
            //点击后跳转到个性化喂食计划介绍页
            if (viewModel.userRole === FromSource.CUSTOMER) {
                //普通用户需检查设备的定时任务数量
                val device = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().find { it.deviceId ==  intent.getStringExtra(KEY_DEVICE_ID)}
                // An unknown device id, a missing scheduleInfo prop or a non-map value all give
                // null here, which leads to a count of 0.
                val count = device?.deviceProp?.get("scheduleInfo") as? LinkedTreeMap<String, Any>
                // Gson usually parses JSON numbers as Double, so the value is read as any Number.
                // If it is missing, the sum falls back to 0.
                val sum = (count?.get("count") as? Number)?.toInt() ?: 0
                // For example, a parsed count of 7.0 becomes 7 and shows the dialog, while 6 goes
                // straight on to device detail.
                if (sum >= SCHEDULE_COUNT_THRESHOLD) {
                    //定时任务达到7个，弹窗提示
                    PetPop01Dialog.FACTORY.create(supportFragmentManager,this)
                        .setTexts(
                            getString(com.galdatec.resource.R.string.pet_feedingCalculator_plan_tip_00),
                            null,
                            getString(com.galdatec.resource.R.string.pet_feedingCalculator_conclusion_04)
                        )
                        .setPositiveListener {
                            // The positive action opens the introduction, then device settings for
                            // the launch device id, or an empty id when that extra is absent.
                            openIntroduce()
                            CompProviders.getDeviceProvider()?.gotoDeviceSettings(
                                this,
                                intent.getStringExtra(KEY_DEVICE_ID) ?:""
                            )
                        }
                        .showDialog()
                } else {
                    openIntroduce()
                    // Below the threshold the detail screen is opened with the view model's
                    // language.
                    CompProviders.getDeviceProvider()?.gotoDeviceDetail(
                        this,
                        viewModel.language
                    )
                }
            } else {
                // Non-customer accounts skip the schedule check and only see the introduction.
                openIntroduce()
            }
        }
    }

    override fun onReady() {
        super.onReady()
        // Null values are ignored, so the grid and conclusion are only rebuilt for a real Pet.
        viewModel.petLiveData.observe(this) {
            it ?: return@observe
            bindPet(it)
        }

    }

    //打开到个性化喂食计划介绍页
    private fun openIntroduce(){
        // CLEAR_TOP together with SINGLE_TOP brings back an existing introduction screen in the
        // task and closes the activities above it, instead of stacking a second copy.
        startActivity(Intent(this, CalculatorIntroduceActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    /**
     * Finds the status entry whose name equals status among the cached entries for this species
     * and account language, and returns its translation. The result is null when species is null
     * or no entry matches.
     */
    private fun getPetStatusName(species: String?, status: String?): String? {
        val language = DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage
        species ?: return null
        return DataBusManager.getAppConfigDataBus().getPetStatusListFromCacheByLanguage(species, language).find { it.name == status }?.translation
    }
    /**
     * Both null and empty strings become "-".
     */
    private fun String?.orDash(): String = if (isNullOrEmpty()) "-" else this
    /**
     * Weight text with a space between the number and its unit; the result is dashed if empty.
     */
    private fun Int?.formatWeight(): String = UnitConverter.formatPetWeightWithUnit(this," ")

    private fun bindPet(data: Pet) {
        //Bcs评分如果为空，则只显示字符“-”
        val status = data.bcs?.let {
            "BCS ${it.toInt()}"
        }.orDash()
        //推荐体重如果为空或0，则显示为 -
        val per = data.targetFoodIntakeInG.takeIf {
            it != null && it != 0
        }?.let{
            UnitConverter.formatPetWeight(it)
        } ?: "-"
        // Fixed cell order: name, birthday, status label, breed, weight, BCS. Only the BCS cell
        // passes true as its second argument.
        adapter.submitList(
            listOf(
                CalculatorReportInfo(data.petName.orDash()),
                CalculatorReportInfo(DateHelper.formatDate(data.birthday ?: "").orDash()),
                CalculatorReportInfo(getPetStatusName(data.species,data.status).orDash()),
                CalculatorReportInfo(data.breed.orDash()),
                CalculatorReportInfo(data.weightInG.formatWeight().orDash()),
                CalculatorReportInfo(status, true),
            )
        )
        showConclusion(per)
        data.petAvatarIcon?.let {
            ImageUtils.loadCircle(this, it, binding.photoImage, R.drawable.pet_head_portrait_dog)
        }
    }

    /**
     * Builds the conclusion text, puts the help icon over the placeholder, makes the icon area
     * clickable, and highlights the intake value.
     */
    private fun showConclusion(per:String) {
        //准备明文和样式
        val conclusionText = getString(com.galdatec.resource.R.string.pet_feedingCalculator_conclusion_02, ICON_TIP_PLACEHOLDER, per)
        val spannable = SpannableString(conclusionText)
        //准备Icon
        val drawable = ContextCompat.getDrawable(this, com.galdatec.resource.R.drawable.icon_help_16)
        val sizePx = SizeUtils.dp2px(ICON_SIZE_DP)
        drawable?.setBounds(0, 0, sizePx, sizePx)
        //限制Icon在Text中的大小和位置
        val iconSpan = drawable?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE) }
        //编辑Text在Icon部分的点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The species is lowercased for the query; with no pet loaded, the template writes
                // the text "null".
                val petSpecies = viewModel.petLiveData.value?.species?.lowercase()
                //打开BCS参考说明页面
                CompProviders.getPlatformProvider()?.gotoPetWebPage(
                    this@CalculatorReportActivity,
                    ServerEnv.INSTANCE.operationStaticBaseUrl + "/galdatec/BCS-references?species=$petSpecies",
                    true,
                    getString(com.galdatec.resource.R.string.pet_feedingCalculator_bcs_information_00),
                    null
                )
            }
            //Icon在Text中取消下划线
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Example: with the placeholder at index 20, the icon covers 21..29 ("icon_tip") and the
        // click area covers 19..29, starting one character before the leading space. If the
        // placeholder is absent, both icon bounds equal the text length.
        val start = conclusionText.indexOf(ICON_TIP_PLACEHOLDER)
        val iconStart = if (start == -1) conclusionText.length else start+1
        val iconEnd = if (start == -1) conclusionText.length else start+1 + ICON_TIP_PLACEHOLDER.length - 2
        val clickStart = iconStart - 2
        val clickEnd = iconEnd
        iconSpan?.let {
            spannable.setSpan(it, iconStart, iconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.setSpan(clickableSpan, clickStart, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(this, com.galdatec.resource.R.color.galdatec_brand_02_a)
        )
        // Only the first occurrence of per gets the brand color and medium weight; nothing is
        // styled if it is not found.
        val perIndex = conclusionText.indexOf(per)
        if (perIndex != -1) {
            val perEnd = perIndex + per.length
            spannable.setSpan(colorSpan, perIndex, perEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // Apply medium font weight to per
            spannable.setSpan(
                TypefaceSpan("sans-serif-medium"),
                perIndex,
                perEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        //从Text转到TextView
        binding.resultText.setText(spannable, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod makes the ClickableSpan respond to taps, and a transparent highlight
        // hides the press color.
        binding.resultText.movementMethod = LinkMovementMethod.getInstance()
        binding.resultText.highlightColor = Color.TRANSPARENT
    }
}
