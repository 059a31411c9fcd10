/*
 * A screen where the user reviews the current device's feeding plans, toggles each one and
 * confirms them all at once. After binding, the view model is asked to load every plan's details
 * and to work out a recommended feed amount. The activity then observes confirmPlans, loading,
 * updateStatus and recommendedWeight. From these it switches between the plan list, a failure
 * panel, dialogs and a highlighted recommendation. Pull-to-refresh and the toolbar's right icon
 * both clear the cached plans and repeat the same two loads. The launching page, read before
 * binding, decides whether leaving opens the device main page or returns RESULT_OK.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PlanPopupClickEvent
import app.analytics.PlanPopupDisplayEvent
import com.galdatec.pet.BR
import app.route3.CompProviders
import app.databinding.FeedingPlanConfirmBinding
import app.tracking.SensorsTracker
import app.settings.UnitConverter
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.ui.device.adapter.FeedingPlanConfirmAdapter
import com.galdatec.pet.device.utils.TextUtil
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEventWithJsonItem
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import org.json.JSONException
import org.json.JSONObject

class FeedingPlanConfirmActivity : BaseMvvmActivity<FeedingPlanConfirmBinding, FeedingPlanConfirmViewModel>(),
    ClickEvent, ScreenAutoTracker {

    /**
     * FROM_PAGE_0, which is also used when the extra is missing, sends every exit to the device
     * main page. Any other value finishes this screen with RESULT_OK.
     */
    private var fromPage = 0
    /**
     * Created once per activity, so the items it holds are exactly what confirmFeedingPlan
     * receives when the user confirms.
     */
    private val adapter = FeedingPlanConfirmAdapter()

    companion object {
        const val EXTRA_FROM_PAGE = "key_from_page"

        const val FROM_PAGE_0 = 0
        const val FROM_PAGE_1 = 1
        const val FROM_PAGE_2 = 2

        const val TEXT_SIZE = 16f
        // Uses plain startActivity, not a request for a result, so no caller receives the
        // RESULT_OK set in handleBackPressed when the screen is opened this way.
        fun start(
            context: Context,
            fromPage: Int = FROM_PAGE_0
        ) {
            context.startActivity(Intent(context, FeedingPlanConfirmActivity::class.java).apply {
                putExtra(EXTRA_FROM_PAGE, fromPage)
            })
        }

    }
    override fun getEventName(): String {
        return "recalibrate_feeding_plan_page"
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // The first load runs here. The refresh listener and the toolbar icon repeat the same pair
        // of calls.
        viewModel.getAllFeedingPlanDetail()
        viewModel.calRecommendFeed()
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // Read before binding so the value is set before any observer can call handleBackPressed.
        fromPage = intent.getIntExtra(EXTRA_FROM_PAGE, FROM_PAGE_0)
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar()
        initRecyclerView()
        binding.tvConfirm.setDebouncedClickListener {
            showConfirmDialog()
        }
        binding.refreshLayout.setOnRefreshListener {
            // The safe call skips the clear when feedingPlans is null, and the reload still runs.
            viewModel.feedingPlans?.clear()
            viewModel.getAllFeedingPlanDetail()
            viewModel.calRecommendFeed()
        }
    }

    override fun onReady() {
        super.onReady()
        // A null list means loading failed: the failure panel and the refresh icon are shown. A
        // non-null list shows the plans and removes the icon by setting it to 0. finishRefresh
        // runs in both cases.
        viewModel.confirmPlans.observe(this) { plans ->
            // 刷新完成
            binding.refreshLayout.finishRefresh()
            plans?.let {
                if (plans.isEmpty()) {
                    // Control does not return after the jump, so the empty list is still submitted
                    // below.
                    jumpToDeviceMain()
                }
                binding.clConfirm.visibility = View.VISIBLE
                binding.layoutLoadingFailed.visibility = View.GONE
                adapter.submitList(plans)
                binding.toolBar.rightIcon = 0
            } ?: run {
                binding.clConfirm.visibility = View.GONE
                binding.layoutLoadingFailed.visibility = View.VISIBLE
                binding.toolBar.rightIcon = R.drawable.icon_refresh_24
            }
        }

        viewModel.loading.observe(this) {
            // False is treated as a failed confirmation. The dialog's positive button calls
            // autoRefresh, which fires the refresh listener set in initData. True leaves the
            // screen through handleBackPressed.
            if (!it) {
                binding.toolBar.rightIcon = R.drawable.icon_refresh_24
                PetSelectDialog.FACTORY.create(
                    supportFragmentManager,
                    this@FeedingPlanConfirmActivity,
                    true
                )
                    .setContent(
                        title = ResourceUtils.getString(R.string.device_feedingPlan_confirmFailed_00),
                        content = ResourceUtils.getString(R.string.device_feedingPlan_confirmFailed_01),
                        negativeText = ResourceUtils.getString(R.string.device_feedingPlan_confirmFailed_02),
                        positiveText = ResourceUtils.getString(R.string.device_feedingPlan_confirmFailed_03)
                    )
                    .setPositiveListener {
                        binding.refreshLayout.autoRefresh()
                    }
                    .showDialog()
            } else {
                handleBackPressed()
            }
        }

        viewModel.updateStatus.observe(this) {
            when (it) {
                // Status 1 shows a duplicate-list dialog that has only a negative button, because
                // positiveText is null. Any other non-zero status only redraws the rows so their
                // switches match the view model.
                0 -> {}

                1 -> {
                    PetSelectDialog.FACTORY.create(supportFragmentManager, this, true)
                        .setContent(
                            title = getString(R.string.device_feedingPlan_listDuplicate_00),
                            content = getString(R.string.device_feedingPlan_listDuplicate_01),
                            negativeText = getString(R.string.device_feedingPlan_listDuplicate_02),
                            positiveText = null
                        )
                        .showDialog()
                    adapter.notifyDataSetChanged()
                }

                else -> {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        observeWeight()
    }

    private fun handleBackPressed() {
        if (fromPage == FROM_PAGE_0) {
            jumpToDeviceMain()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun jumpToDeviceMain() {
        // With no current device the id is empty, but the URL is still built and opened.
        val deviceId = DeviceManager.currentDevice?.deviceId ?: ""
        val url = "galdatec://pet/main?tab=device&deviceId=$deviceId"
        // If getMainProvider returns null, nothing happens and the activity stays open.
        CompProviders.getMainProvider()?.gotoScheme(this@FeedingPlanConfirmActivity, url, null, null)
    }

    /**
     * No super call, so the system back key does nothing. The only exits are the loading observer
     * and the empty-list jump.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.device.R.layout.device_activity_feeding_plan_comfirm
    }


    override fun createViewModel(activity: FragmentActivity): FeedingPlanConfirmViewModel {
        // Scoped to this activity rather than to the activity parameter.
        return ViewModelProvider(this)[FeedingPlanConfirmViewModel::class.java]
    }

    private fun initRecyclerView() {
        binding.feedingPlanList.adapter = adapter
        binding.feedingPlanList.layoutManager = LinearLayoutManager(
            this@FeedingPlanConfirmActivity,
            RecyclerView.VERTICAL, false
        )
        // Each switch change goes to updateFeedingPlanSwitch. Its outcome comes back through the
        // updateStatus observer, which redraws the list.
        adapter.setCheckedChangeCallback { isChecked, itemData, _ ->
            viewModel.updateFeedingPlanSwitch(itemData, isChecked)
        }
    }

    private fun initTitleBar() {
        WindowUtils.setStatusBarAlpha(window, 0F)
        //暗色的状态区
        WindowUtils.setLightStatusBar(this, true)
        //给状态区留出位置
        WindowUtils.fitStatusBar(this, binding.toolBar)
        // The icon is only set when loading fails or loading emits false, and it is cleared once
        // plans arrive. It repeats the refresh reload and then records the click.
        binding.toolBar.rightIconClick = View.OnClickListener {
            viewModel.feedingPlans?.clear()
            viewModel.getAllFeedingPlanDetail()
            viewModel.calRecommendFeed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun observeWeight() {
        // Null hides the recommendation block. Otherwise the formatted weight is inserted into the
        // string resource, and that substring is drawn bold in the brand colour at TEXT_SIZE.
        viewModel.recommendedWeight.observe(this) { weight ->
            if (weight != null) {
                binding.clRecommend.visibility = View.VISIBLE
                val text = UnitConverter.formatFoodWeightWithUnit(weight, "")
                TextUtil.setHighlightTextStyled(
                    binding.tvRecommendFeed,
                    ResourceUtils.formatString(
                        R.string.device_feedingPlan_weightUpdate_07, text
                    ),
                    text,
                    ResourceUtils.getColor(R.color.galdatec_brand_01_aa),
                    TEXT_SIZE,
                    Typeface.DEFAULT_BOLD
                )
            } else {
                binding.clRecommend.visibility = View.GONE
            }
        }
    }

    override fun getScreenUrl(): String {
        // Same identifier as getEventName, so the screen events and the popup events share one
        // page name.
        return "recalibrate_feeding_plan_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    private fun showConfirmDialog() {
        // The display event is logged before the dialog appears. The ok and cancel clicks are
        // logged separately under the same window name.
        SensorsTracker.trackEvent(PlanPopupDisplayEvent(getEventName(), "confirm_all_window"))
        PetSelectDialog.FACTORY.create(supportFragmentManager, this)
            .setContent(
                title = ResourceUtils.getString(R.string.device_feedingPlan_confirmCheck_00),
                content = ResourceUtils.getString(R.string.device_feedingPlan_confirmCheck_01),
                negativeText = ResourceUtils.getString(R.string.device_feedingPlan_confirmCheck_02),
                positiveText = ResourceUtils.getString(R.string.device_feedingPlan_confirmCheck_03)
            )
            .setPositiveListener {
                SensorsTracker.trackEvent(
                    PlanPopupClickEvent(
                        getEventName(),
                        "confirm_all_window",
                        "ok"
                    )
                )
                // Sends the adapter's current items, including any switches toggled on screen.
                viewModel.confirmFeedingPlan(adapter.items)
            }
            .setNegativeListener {
                SensorsTracker.trackEvent(
                    PlanPopupClickEvent(
                        getEventName(), "confirm_all_window", "cancel"
                    )
                )
            }
            .showDialog()
    }

    override fun getElements2(): MutableList<TrackEvent> {
        return mutableListOf(
            binding.tvConfirm.createClickEventWithJsonItem("confirm_all_${DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG}") {
                JSONObject().apply {
                    put(
                        "\$element_content",
                        viewModel.confirmPlans.value
                            ?.count { it.enable == 1 }
                            ?.toString()
                    )
                }

            }
        )
    }


    override fun getClickEventName() = "\$AppClick"

    /**
     * Defers to the ClickEvent interface's default implementation.
     */
    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

}
