/*
 * Shows the feeding calculator's introduction page and routes the user onward from it. The entry
 * data arrives as Intent extras written by start. initData copies these extras into
 * CalculatorIntroduceViewModel, whose setters also push source, pageFrom and single weight into
 * the pet repository. The entry source decides navigation. For CUSTOMER, the toolbar gets no
 * return icon, back presses do nothing, and a skip button leads to device detail; otherwise back
 * closes the page. Continue opens CalculatorFoodActivity, and a disclaimer sentence gets a
 * tappable span that opens a web page matching the app's language.
 */
package com.galdatec.pet.pet.ui.feed.calculator

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.melranix.util.AppLanguage
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEvent
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.util.ImageUtils
import pet.FromSource
import pet.PageFrom
import org.json.JSONException
import org.json.JSONObject
import app.settings.AppLanguageUtil
import app.tracking.SensorsTracker
import com.galdatec.pet.BR
import app.route3.CompProviders
import app.databinding3.FeedingCalculatorIntroduceBinding

class CalculatorIntroduceActivity :
    BasePetMvvmActivity<FeedingCalculatorIntroduceBinding, CalculatorIntroduceViewModel>(),
    ScreenAutoTracker, ClickEvent {

    companion object {
        const val KEY_FROM = "key_from"
        const val KEY_PET_ID = "key_pet_id"
        const val KEY_DEVICE_ID = "key_device_id"
        const val KEY_PAGE_FROM = "key_page_from"
        const val KEY_SINGLE_WEIGHT_G = "key_single_weight_g"

        /**
         * Launches from whatever activity is on top at call time. deviceId is only forwarded later
         * to the food screen, and singleWeightG may be null.
         */
        fun start(
            from: FromSource, petId: Int, deviceId: String, pageFrom: String, singleWeightG: Int?
        ) {
            val intent = Intent(ActivityUtils.getTopActivity(), CalculatorIntroduceActivity::class.java)
            intent.putExtra(KEY_PET_ID, petId)
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_PAGE_FROM, pageFrom)
            intent.putExtra(KEY_SINGLE_WEIGHT_G, singleWeightG)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId() = R.layout.pet_activity_feeding_calculator_introduce

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupDisclaimerText()
        // 获取入口来源
        (intent.getSerializableExtra(KEY_FROM) as? FromSource)?.let { viewModel.source = it }
        // 获取页面来源
        intent.getStringExtra(KEY_PAGE_FROM)?.let { viewModel.pageFrom = it }

        // 获取单次重量（克）
        val singleWeight = intent.getIntExtra(KEY_SINGLE_WEIGHT_G, 0)
        // A missing extra yields 0, and this assignment still writes that 0 into the repository
        // through the setter.
        viewModel.singleWeightG = singleWeight

        // 获取宠物id
        intent.getIntExtra(KEY_PET_ID, -1).takeIf { it != -1 }
            ?.let { viewModel.petId = it }
        // For CUSTOMER entries the icon resource is 0 instead of the return drawable, which goes
        // with the back press being swallowed in onCreate.
        val titleBar = binding.toolbar
        initTitleBar(titleBar)
        // 设置标题栏的返回图标
        titleBar.backIcon = (
            if (viewModel.source == FromSource.CUSTOMER) 0 else com.galdatec.resource.R.drawable.icon_return_24
        )
        titleBar.backClick = View.OnClickListener {
            finish()
        }
        //跳过按钮
        if (viewModel.source == FromSource.CUSTOMER) {
            binding.btnSkip.visibility = View.VISIBLE
        } else {
            binding.btnSkip.visibility = View.GONE
        }
        // The page finishes before device detail is requested; if no device provider is available,
        // the page simply closes.
        binding.btnSkip.setOnClickListener {
            // 跳转设备详情
            finish()
            val deviceProvider = CompProviders.getDeviceProvider()
            deviceProvider?.gotoDeviceDetail(this, viewModel.pageFrom)
        }

        // This page is not finished, so leaving the food screen comes back here. The device id is
        // read again from the Intent, since the view model does not keep it.
        binding.btnContinue.setOnClickListener {
            // 跳转食物选择页
            CalculatorFoodActivity.start(
                viewModel.petId,
                intent.getStringExtra(KEY_DEVICE_ID),
                PageFrom.CALCULATOR_INTRODUCE
            )
        }

        // This runs only when the pet list holds a pet with the current petId; otherwise the
        // layout's default text and image stay. The avatar is loaded as a circle only when the pet
        // has an avatar icon, and the dog portrait drawable is passed along with it.
        viewModel.getCurrentPet()?.run {
            binding.tvContent.text = getString(com.galdatec.resource.R.string.pet_feedingCalculator_introducing_03)
            petAvatarIcon?.let {
                ImageUtils.loadCircle(
                    this@CalculatorIntroduceActivity, it, binding.imgAvatar,
                    R.drawable.pet_head_portrait_dog
                )
            }
        }
    }

    /**
     * The view model is scoped to this activity, so it survives configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity) =
        ViewModelProvider(this)[CalculatorIntroduceViewModel::class.java]

    /**
     * Finds the string 07 segment inside the string 06 sentence and styles only that range as the
     * link. If the translated sentence does not contain the segment, the method returns early and
     * tvLink keeps its layout text.
     */
    private fun setupDisclaimerText() {
        val disclaimerLinkText =
            getString(com.galdatec.resource.R.string.pet_feedingCalculator_introducing_06)

        val linkSegment =
            getString(com.galdatec.resource.R.string.pet_feedingCalculator_introducing_07)

        val spannableString = SpannableString(disclaimerLinkText)
        val startIndex = disclaimerLinkText.indexOf(linkSegment)

        if (startIndex < 0) return
        // Compares the resolved locale's language with each entry's language code; a language with
        // no entry falls back to EN.
        val url = DisclaimerLanguage.values().find {
            it.language.code == AppLanguageUtil.resolveLocale().language
        }?.url
            ?: DisclaimerLanguage.EN.url

        // The click opens the page inside the platform's pet web view and does nothing if no
        // platform provider is available.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CompProviders.getPlatformProvider()?.gotoPetWebPage(
                    this@CalculatorIntroduceActivity,
                    url,
                    true,
                    null,
                    null
                )
            }

            // Super is not called, so the default link colour is not applied; only the underline
            // is set here.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, startIndex, startIndex + linkSegment.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The colour span covers the same range as the click span and supplies the link colour
        // that updateDrawState leaves out.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this, com.galdatec.resource.R.color.galdatec_brand_03_aa
                )
            ), startIndex, startIndex + linkSegment.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvLink.setText(spannableString, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight removes the press flash.
        binding.tvLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLink.highlightColor = Color.TRANSPARENT
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is always enabled, so it consumes every back press: CUSTOMER entries stay
        // on the page, and all others finish it.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                if (viewModel.source != FromSource.CUSTOMER) {
                    finish()
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is reached again with FLAG_ACTIVITY_CLEAR_TOP, it closes itself
        // instead of showing again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish()
        }
    }

    /**
     *声明所有需要点击的事件
     */
    override fun getElements2(): List<TrackEvent> {
        // Only the skip button is registered for click tracking.
        return listOf(
            binding.btnSkip.createClickEvent("skip")
        )
    }


    /**
     * The dollar sign is escaped, so the event name is the literal text $AppClick.
     */
    override fun getClickEventName() = "\$AppClick"

    /**
     * Uses the interface's default body through its DefaultImpls class.
     */
    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    override fun getScreenUrl() = "feeding_calculator_introduction_page"
    /**
     * The screen URL also serves as the screen's event name.
     */
    override fun getEventName() = getScreenUrl()

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    // 地址
    enum class DisclaimerLanguage(val url: String, val language: AppLanguage) {
        /**
         * Each entry pairs an app language with its disclaimer page; EN doubles as the fallback
         * for languages that have no entry.
         */
        EN(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-en",
            AppLanguage.EN
        ),
        FR(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-fr",
            AppLanguage.FR
        ),
        DE(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-de",
            AppLanguage.DE
        ),
        ES(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-es",
            AppLanguage.ES
        ),
        JA(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-ja",
            AppLanguage.JA
        ),
        PT(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-pt",
            AppLanguage.PT
        ),
        HU(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-hu",
            AppLanguage.HU
        ),
        RO(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-ro",
            AppLanguage.RO
        ),
        PL(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-pl",
            AppLanguage.PL
        ),
        IT(
            "https://docs.example/policy/Pet_Related_Disclaimer.html-it",
            AppLanguage.IT
        );
    }
}
