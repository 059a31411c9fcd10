/*
 * Drives the device settings screen: it shows the current device's name and unset-up image and
 * routes the setup and delete buttons. For a feeder, setup first asks the view model for the pet
 * bound to the device, and the reply arrives on petLiveData. Every path that ends with a pet
 * linked, or with no pets at all, sets the view model's loading flag to true, which the loading
 * observer turns into opening feeder setup. A fountain goes straight to its setup intro, and an
 * offline device only gets a dialog.
 */
package com.galdatec.pet.device.ui.device.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.DeviceSettingBinding
import app.route3.CompProviders
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceActivity
import com.galdatec.pet.device.utils.DialogUtil
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.galdatec.pet.BR
import com.galdatec.pet.databus.handler.AppConfigDataBus

class DeviceSettingFragment : BaseMvvmFragment<DeviceSettingBinding, DeviceSettingViewModel>() {

    companion object {
        /**
         * Request code passed to the pet-assignment screen when the device has no pet and several
         * pets exist.
         */
        const val REQUEST_CODE_SELECT_PET:Int = 200
    }

    init {
        // Called for its effect; the returned live data is not kept
        DataBusManager.getPetInfoDataBus().getPetListLiveData()
    }

    override fun getLayoutId(): Int = R.layout.device_fragment_device_setting

    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(fragment: Fragment): DeviceSettingViewModel {
        return ViewModelProvider(this).get(DeviceSettingViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        binding?.buttonFirst?.setOnClickListener{
            onSetupClick(it)
        }

        binding?.buttonSecond?.setOnClickListener{
            onDeleteClick(it)
        }
    }

    override fun onReady() {
        super.onReady()
         // Runs on each current-device change; a null device leaves the name and image as they
         // were.
         DeviceManager.observeCurrentDevice(this) { device ->
             device?.let {
                 updateDeviceName()

                 // Each non-null device registers an observer on that device, so later info
                 // changes refresh the shown name.
                 observeDeviceInfo()

                 (device as? Feeder)?.apply {
                     binding?.imageView?.setImageResource(this.unSetupImgResId)
                 }

                 (device as? Fountain)?.apply {
                     binding?.imageView?.setImageResource(this.getUnSetupImgResId())
                 }

             }
         }

        // Here loading is the go-ahead signal, not a spinner: any true value opens feeder setup,
        // and false does nothing.
        viewModel.loading.observe(this) { isBinded ->
            if(isBinded){
                FeederSetupActivity.startSetup(requireActivity())
            }
        }

        viewModel.petLiveData.observe(this) { petResponse ->
            if(petResponse.petId != null){
                viewModel.loading.value = true; // bind already
            } else {
                // go to bind screen

                val petList  = DataBusManager.getPetInfoDataBus().getPetList();
                // With no pets, setup opens anyway. With one pet, the device is bound to it and
                // the bind success sets loading. With more, the assign screen opens with the
                // device id, or with an empty id when no device is current.
                if(petList.isEmpty()){
                    viewModel.loading.value = true;
                }else
                if ( petList.size == 1) {
                    //just bind to single pet
                    viewModel.bindDevicesToPet(petList.get(0).petId);
                } else {
                    // execute router to open bind screen
                    CompProviders.getPetProvider()?.let {
                        it. startAssignPet(DeviceManager.getCurrentDevice()?.deviceId ?: "", REQUEST_CODE_SELECT_PET)
                    }
                }

            }
        }

        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.observe(this, Observer {
            if(it!=null && it == AppConfigDataBus.TAB_DEVICE){
                // Elvis binds tighter than the comparison, so a missing view counts as scrollY 0.
                // Reselecting the device tab scrolls up only when the view is already scrolled
                // down.
                if(binding?.scrollView?.scrollY ?: 0 > 0){
                    binding?.scrollView?.fullScroll(View.FOCUS_UP)
                }
            }
        })
    }

    private fun observeDeviceInfo(){
         DeviceManager.getCurrentDevice()?.addDeviceInfoObserver(this, Observer {
            updateDeviceName()
         })
    }

    private fun updateDeviceName(){
        DeviceManager.getCurrentDevice()?.deviceInfo?.let { deviceInfo ->
            binding?.textFirst?.text = deviceInfo.deviceName
        }
    }

    private fun onSetupClick(v:View){
        // Only an explicit true blocks setup; a null device falls through to the category check.
        if(DeviceManager.getCurrentDevice()?.isDeviceOffline() == true) {
            DialogUtil.showOfflineDialog(parentFragmentManager, this)
        } else {
            val secondCategory = DeviceManager.getCurrentDevice()?.deviceInfo?.secondCategory
            // Categories other than feeder and fountain do nothing.
            if(secondCategory == SecondaryCategory.FEEDER.type) {
                viewModel.getPetByDeviceId()
            } else
            if(secondCategory == SecondaryCategory.FOUNTAIN.type) {
                SetupIntroduceActivity.launch(requireActivity())
            }
        }
    }

    private fun onDeleteClick(v:View){
        viewModel.deleteDevice(parentFragmentManager, this)
    }
}
