/*
 * Lists the current feeder's feeding plans and routes adding, editing, deleting and switching
 * plans on or off to the view model and the plan editor. The plan list is reloaded on every
 * resume. Its observer switches between an empty message and the list, hides the add icon when the
 * plan count is full, and may show a portion-correction dialog or a balance mode tip. Add, edit
 * and correction screens all return through one result launcher, which stores the returned planId
 * on the view model so the next list update can decide on the balance tip. Each popup display and
 * button click is sent to the tracker under the page name feeding_plan_page.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.PlanPopupClickEvent
import app.analytics.PlanPopupDisplayEvent
import app.databinding.FeedingPlanActivityBinding
import app.tracking.SensorsTracker
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederFunction
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.ui.device.adapter.FeedingPlanAdapter
import com.galdatec.pet.device.ui.device.feeder.settings.FeederSettingActivity
import com.galdatec.pet.device.view.dialog.BalanceModeTipDialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR

class FeedingPlanActivity : BaseMvvmActivity<FeedingPlanActivityBinding, FeedingPlanViewModel>() {

    companion object {
        const val SHOW_BALANCE_MODE_TIP = "showBalanceModeTip"

        /**
         * Starts the screen with no extras; the plan list itself is loaded in onResume.
         */
        fun start(context: Context) {
            val intent = Intent(context, FeedingPlanActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * One adapter instance, shared by the RecyclerView setup and the switchState observer that
     * edits its items in place.
     */
    private val adapter: FeedingPlanAdapter by lazy {
        FeedingPlanAdapter()
    }

    /**
     * This is registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK is handled: a returned planId of 7 sets
     * selectedPlanId to 7, a missing extra gives -1, and a result with no Intent gives null.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                val planId = data?.getIntExtra("planId", -1)
                viewModel.selectedPlanId = planId
            }
        }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_feeding_plan

    /**
     * Found in initRightIcon and kept hidden until the first list update shows whether another
     * plan may be added.
     */
    private var rightIcon : View? = null

    /**
     * The toolbar icon is looked up before the title bar and list are wired, because the list
     * observer reads rightIcon.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initRightIcon()
        initTitleBar()
        initRecyclerView()
    }

    private fun initRightIcon() {
        rightIcon = binding.toolbar.findViewById(com.galdatec.pet.widget.R.id.tool_bar_right_icon)
        rightIcon?.visibility = android.view.View.GONE
    }

    override fun onReady() {
        super<BaseMvvmActivity>.onReady()

        viewModel.planList.observe(this){
            // This is re-evaluated on every update, including an empty list, so the add icon
            // tracks the current plan count.
            rightIcon?.visibility = if(viewModel.isPlanCountFull()) View.GONE else View.VISIBLE

            // On an empty list the adapter is not resubmitted; the previous items remain in it but
            // are hidden along with the list view.
            if(it.isEmpty()){
                binding.toolbarInclude.root.visibility = View.VISIBLE
                binding.toolbarInclude.messageText.text = this.getString(R.string.device_feedingPlan_noData_00)
                binding.planList.visibility = View.GONE
            }else{
                binding.toolbarInclude.root.visibility = View.GONE
                binding.planList.visibility = View.VISIBLE
                adapter.submitList(it)

                // 判断是否出现总份数不是份量的倍数
                val currentDevice: Feeder? =
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)

                val singlePortionWeight =
                    currentDevice?.deviceStatus?.singleWeightG

                //是否显示校正功能
                val feederFunction: FeederFunction? =
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.function
                // This defaults to 0 when there is no current feeder or no function data, which
                // skips the correction check.
                val supportCorrection = feederFunction?.feedingPlan?.supportCorrection ?: 0
                if (supportCorrection == 1) {
                    // For example, with a portion weight of 10, a daily total of 35 leaves 5 and
                    // triggers the dialog, while 30 does not. A null total counts as a multiple,
                    // and a null portion weight divides by 1. The dialog appears once per update,
                    // however many plans do not match.
                    if (it.any { feedingPlanItem ->
                            // 判断份量是否是份量重量的倍数
                            (feedingPlanItem.dailyTotalWeightG?.rem(singlePortionWeight ?: 1) ?: 0) != 0
                        }) {
                        showWeightUpdatedDialog()
                    }
                }

                // 判断是否显示平衡模式提示弹窗
                if (viewModel.shouldShowBalanceTip(viewModel.selectedPlanId)) {
                    // This is cleared before the tip is shown, so later reloads do not show the
                    // tip again for the same returned plan.
                    viewModel.selectedPlanId = null
                    showBalanceModeTipDialog()
                }
            }
        }

        viewModel.balanceTip.observe(this){
            // Only a false value shows the duplicate-plan notice; true does nothing here.
            if(!it){
                PetSelectDialog.FACTORY.create(supportFragmentManager, this, true)
                    .setContent(
                        getString(R.string.device_feedingPlan_listDuplicate_00),
                        this.getString(R.string.device_feedingPlan_listDuplicate_01),
                        null,
                        getString(R.string.device_feedingPlan_listDuplicate_02)
                    )
                    .showDialog()
            }
        }

        viewModel.switchState.observe(this){
            // Items are matched by planName rather than planId, so every item with that name is
            // changed in place and redrawn.
            if(it.isUpdated){
                adapter.items.forEachIndexed { index, feedingPlanItem ->
                    if (feedingPlanItem.planName == it.switchKey) {
                        feedingPlanItem.enable = if (it.isChecked) 1 else 0
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
    override fun createViewModel(activity: FragmentActivity): FeedingPlanViewModel {
        // Scoped to this activity through ViewModelProvider, so the view model is kept across
        // configuration changes.
        return ViewModelProvider(this).get(
            FeedingPlanViewModel::class.java
        )
    }

    override fun onResume() {
        super.onResume()
        // Activity results arrive before onResume, so a selectedPlanId set by the launcher is
        // already in place when this reload emits.
        viewModel.loadFeedingPlanList()
    }

    private fun initRecyclerView() {
        binding.planList.layoutManager = LinearLayoutManager(this)
        binding.planList.adapter = adapter
        //设置点击事件
        adapter.setOnItemClickListener { baseAdapter, view, position ->
                val intent = Intent(this, AddOrEditFeedingPlanActivity::class.java)
                // Edit mode receives both the planId and the planName of the tapped item, and its
                // result comes back through the shared launcher.
                intent.putExtra("eventType", AddOrEditFeedingPlanActivity.EVENT_TYPE_EDIT)
                intent.putExtra("planId", (baseAdapter.items[position] as FeedingPlanItem).planId)
                intent.putExtra("planName", (baseAdapter.items[position] as FeedingPlanItem).planName)
                resultLauncher.launch(intent)
        }
        //设置长按事件
        adapter.setOnItemLongClickListener { baseAdapter, view, position ->
                //弹出删除确认框
                showDeleteDialog((adapter.items[position] as FeedingPlanItem).planId)
                // Returning true consumes the long press after the delete confirmation is opened.
                true
        }

        // A switch toggle only forwards the item. The list redraw comes later from the switchState
        // observer.
        adapter.setCheckedChangeCallback{ isChecked, item, view ->
            viewModel.updatePlanInfo(item)
        }

    }

    private fun initTitleBar(){
        // Makes the status bar transparent with dark icons and pads the toolbar below it.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)

        binding.toolbar.backClick = View.OnClickListener {
            finish()
        }

        binding.toolbar.rightIconClick = View.OnClickListener {
            // This is checked again on tap, because the icon's visibility changes only when the
            // list updates.
            if(!viewModel.isPlanCountFull()){
                val intent = Intent(this, AddOrEditFeedingPlanActivity::class.java)
                intent.putExtra("eventType", AddOrEditFeedingPlanActivity.EVENT_TYPE_DEFAULT)
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * Both buttons report their click and call dismissBalanceModeTip only when the callback's flag
     * is true. Only the positive button then opens the feeder settings.
     */
    private fun showBalanceModeTipDialog(){
        SensorsTracker.trackEvent(
            PlanPopupDisplayEvent(
                pageName = "feeding_plan_page",
                msgTitle = "balance_window"
            )
        )

        BalanceModeTipDialog.create(supportFragmentManager, this, false).configure(
            title = ResourceUtils.getString(R.string.device_feedingPlan_balanceMode_00),
            content = ResourceUtils.getString(R.string.device_feedingPlan_balanceMode_01),
            negativeText = ResourceUtils.getString(R.string.device_feedingPlan_balanceMode_02),
            positiveText = ResourceUtils.getString(R.string.device_feedingPlan_balanceMode_03)
        ).setNegativeListener { checked ->

            SensorsTracker.trackEvent(
                PlanPopupClickEvent(
                    pageName = "feeding_plan_page",
                    msgTitle = "balance_window",
                    msgElementContent = "cancel"
                )
            )

            if (checked) {
                viewModel.dismissBalanceModeTip()
            }
        }.setPositiveListener { checked ->

            SensorsTracker.trackEvent(
                PlanPopupClickEvent(
                    pageName = "feeding_plan_page",
                    msgTitle = "balance_window",
                    msgElementContent = "ok"
                )
            )

            if (checked) {
                viewModel.dismissBalanceModeTip()
            }
            FeederSettingActivity.start(this)
        }.showDialog()
    }

    private fun showDeleteDialog(planId: Int) {
        // The positive button deletes the plan by planId; updating the list after the delete is
        // left to the view model.
        PetSelectDialog.FACTORY.create(supportFragmentManager, this, true).setContentText(
                null,
                getString(R.string.device_feedingPlan_listDelete_00),
                getString(R.string.device_feedingPlan_listDelete_02),
                getString(R.string.device_feedingPlan_listDelete_01),
                true
            )
            .setPositiveListener {
                //删除计划
                viewModel.deleteFeedingPlan2(planId)
            }
            .showDialog()
    }

    /**
     * 展示校正饲喂计划的弹窗
     */
    private fun showWeightUpdatedDialog(){
        SensorsTracker.trackEvent(
            PlanPopupDisplayEvent(
                pageName = "feeding_plan_page",
                msgTitle = "portion_weight_update_window"
            )
        )
        // Both buttons report their click. Only the positive one opens the correction screen.
        PetSelectDialog.FACTORY.create(supportFragmentManager, this, false)
            .setContent(
                ResourceUtils.getString(R.string.device_feedingPlan_weightUpdated_00),
                ResourceUtils.getString(R.string.device_feedingPlan_weightUpdated_01),
                null,
                ResourceUtils.getString(R.string.device_feedingPlan_weightUpdated_02)
            )
            .setPositiveListener {
                SensorsTracker.trackEvent(
                    PlanPopupClickEvent(
                        pageName = "feeding_plan_page",
                        msgTitle = "portion_weight_update_window",
                        msgElementContent = "ok"
                    )
                )
                //跳转校正页面
                val intent = Intent(this, FeedingPlanConfirmActivity::class.java)
                intent.putExtra(
                    "key_from_page",
                    2
                )
                // Launched through the shared launcher, so a RESULT_OK carrying a planId also
                // feeds the balance tip check on the next reload.
                resultLauncher.launch(intent)
            }.setNegativeListener {
                SensorsTracker.trackEvent(
                    PlanPopupClickEvent(
                        pageName = "feeding_plan_page",
                        msgTitle = "portion_weight_update_window",
                        msgElementContent = "cancel"
                    )
                )
            }
            .showDialog()
    }
}
