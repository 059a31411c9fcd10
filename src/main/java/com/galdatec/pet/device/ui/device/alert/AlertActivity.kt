/*
 * Shows the current device's alert list and turns a tapped alert into an action. The list comes
 * either from the intent's alert extra or from AlertViewModel's request, and the observer set up
 * in onReady pushes every later change of viewModel.alerts into AlertAdapter. onResume requests
 * the list again each time the screen comes back to the front, so a list passed at start is
 * replaced once that request succeeds. Taps are routed by the current device's secondary category.
 * Feeder alerts may open setup or a food dialog, while other alerts open a two-button dialog whose
 * actions depend on the alert's view type.
 */
package com.galdatec.pet.device.ui.device.alert

import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdatec.pet.BR
import app.databinding.ActivityAlertBinding
import app.route3.CompProviders
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.AlertItem
import com.galdatec.pet.device.model.AlertViewType
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.ui.device.adapter.AlertAdapter
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils

class AlertActivity : BaseMvvmActivity<ActivityAlertBinding, AlertViewModel>(){
    companion object {

        const val ALERT_LIST_EXTRA = "alertList"

        /**
         * alerts may be null, and onBeforeBinding then falls back to a network request.
         */
        fun start(context: Context, alerts: ArrayList<AlertItem>? = null) {
            val intent = Intent(context, AlertActivity::class.java)
            intent.putParcelableArrayListExtra(ALERT_LIST_EXTRA, alerts)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use, so the same instance is attached in setupRecyclerView and fed by the
     * observer.
     */
    private val adapter: AlertAdapter by lazy {
        AlertAdapter()
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // Only a missing extra triggers a fetch here; an empty list that was passed is shown as it
        // is.
        val alertList = intent.getParcelableArrayListExtra<AlertItem>(ALERT_LIST_EXTRA)
        if (alertList == null) {
            viewModel.getPetDeviceAlertList()
        } else {
            // LiveData keeps this value, so the observer added later in onReady still receives it
            // without any request.
            viewModel.alerts.value = alertList
        }
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        setupToolbar()

        setupRecyclerView()
    }

    override fun onReady() {
        super.onReady()
        //观察alert数据变化
        viewModel.alerts.observe(this) { list ->
            adapter.submitList(list)
            // notifyDataSetChanged redraws every row after submitList. The no-data layout is set
            // only when the new list is empty, for example when the view model found no matching
            // alert types for the device.
            adapter.notifyDataSetChanged()
            if(list.isEmpty()){
                adapter.isStateViewEnable = true
                adapter.setStateViewLayout(this@AlertActivity, R.layout.device_view_no_data)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.device_activity_alert

    override fun createViewModel(mActivity: FragmentActivity): AlertViewModel {
        return ViewModelProvider(this).get(AlertViewModel::class.java)
    }

    private fun onFeederItemClick(position: Int){
        // Zero-out alerts open the setup flow and food-shortage alerts open the food dialog. Every
        // other feeder alert falls back to the generic dialog.
        when (adapter.items[position].initialType){
            FeederAlertType.ZERO_OUT.type -> {
                FeederSetupActivity.startZeroOut(this)
            }
            FeederAlertType.SCANTY_FOOD.type -> {
                showFoodLackDialog()
            }
            else -> {
                showAlertDialog(adapter.items[position])
            }
        }
    }

    private fun setupRecyclerView(){
        binding.rvAlert.layoutManager = LinearLayoutManager(this@AlertActivity)
        binding.rvAlert.adapter = adapter

        // The device category is read again from DeviceManager on each tap, so a null device or
        // deviceInfo falls to the else branch. The position indexes adapter.items as they are at
        // click time.
        adapter.setOnItemClickListener {_, _, position ->
            val secondaryCategory = DeviceManager.getCurrentDevice()?.deviceInfo?.secondaryCategory
            when {
                // 喂食器处理逻辑
                secondaryCategory == SecondaryCategory.FEEDER.type  -> {
                    onFeederItemClick(position)
                }
                // 饮水机处理逻辑
                secondaryCategory == SecondaryCategory.FOUNTAIN.type -> {
                    // Fountain alerts have no special cases and, like unknown categories, always
                    // use the generic dialog.
                    showAlertDialog(adapter.items[position])
                }
                // 默认处理逻辑
                else -> {
                    showAlertDialog(adapter.items[position])
                }
            }
        }
    }

    private fun setupToolbar(){
        // Makes the status bar transparent with dark icons, then lets WindowUtils fit the toolbar
        // to the status bar area.
        WindowUtils.setStatusBarAlpha(window, 0.0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this,binding.toolbar)

        binding.toolbar.backClick = View.OnClickListener {
            finish()
        }
    }

    /**
     * The defaults leave both labels empty and both actions as no-ops, and only the two view-type
     * branches fill them in. negativeClick is never reassigned, so the negative button runs no
     * action of its own.
     */
    private fun showAlertDialog(alertItem: AlertItem){
        var positiveString = ""
        var negativeString = ""
        var positiveClick: () -> Unit = {}
        var negativeClick: () -> Unit = {}

        when (alertItem.viewType){
            AlertViewType.DEVICE_TYPE -> {
                positiveString = ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_alertButton_00)
                negativeString = ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_alertButton_01)
                positiveClick = {
                    val configModel = DeviceManager.getCurrentDevice()?.configModel
                    configModel?.let {
                        // The manual page opens only when the device has a configModel and the
                        // data bus returns a URL for it; otherwise the positive button does
                        // nothing. The page title falls back to an empty string when there is no
                        // device name.
                        DataBusManager.getAppConfigDataBus().getOnlineManualUrl(it)?.let { webUrl ->
                            CompProviders.getPlatformProvider()?.gotoPetWebPage(this, webUrl, true, DeviceManager.getCurrentDevice()?.deviceInfo?.deviceName ?: "", false)
                        }
                    }
                }
            }

            AlertViewType.MANUAL_TYPE -> {
                positiveString = ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_alertButton02_01)
                negativeString = ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_alertButton02_00)
                positiveClick = {
                    viewModel.resetPetAlert(alertItem.initialType)
                }
            }

            else -> {

            }
        }

        // The item's dialog title comes first, followed by the negative and then the positive
        // button text.
        PetPop01Dialog.FACTORY.create(supportFragmentManager, this@AlertActivity, false).setTexts(
            alertItem.dialogTitle,
            negativeString,
            positiveString
        ).setNegativeListener {
            negativeClick()
        }.setPositiveListener {
            positiveClick()
        }.showDialog()
    }

    private fun showFoodLackDialog(){
        // The first content argument is null, followed by three tip strings. Only the positive
        // button has a listener, and it opens food management.
        PetSelectDialog.FACTORY.create(supportFragmentManager, this@AlertActivity).setContent(
            null,
            ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_lackFoodTip_00),
            ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_lackFoodTip_02),
            ResourceUtils.getString(com.galdatec.resource.R.string.device_alert_lackFoodTip_01)
        ).setPositiveListener {
            FoodManagementActivity.launch(this)
        }.showDialog()
    }

    override fun onResume() {
        super.onResume()
        //刷新alert列表
        viewModel.getPetDeviceAlertList()
    }
}
