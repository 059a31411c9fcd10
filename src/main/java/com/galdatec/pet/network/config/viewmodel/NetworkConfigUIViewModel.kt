/*
 * Holds the text, images and image types for each screen of the device-add flow as LiveData, so
 * views can observe them. applyUiConfig copies every field from an AddDeviceUIConfig's page
 * sections into its matching holder, and a null config leaves all current values as they are. Tip
 * lists are plain ArrayLists that are emptied and refilled in place, so they send no change
 * notification, and a view sees new tips only when it reads the list after applyUiConfig has run.
 * The four animation holders start with fixed asset paths, and applyUiConfig never writes them.
 */
package com.galdatec.pet.network.config.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.model.AddDeviceUIConfig
import com.galdatec.pet.databus.model.DeviceImageType
import com.melranix.common.framework.mvvm.BaseViewModel

class NetworkConfigUIViewModel(application: Application) : BaseViewModel(application) {

    /**
     * These holders start empty and stay null until applyUiConfig runs with a non-null config.
     */
    var prepareTitle: MutableLiveData<String> = MutableLiveData()
    var prepareNotice: MutableLiveData<String> = MutableLiveData()

    var prepareImageType: MutableLiveData<DeviceImageType> = MutableLiveData()
    var prepareImage: MutableLiveData<String> = MutableLiveData()

    var prepareBottomButtonTitle: MutableLiveData<String> = MutableLiveData()
    var prepareTopButtonTitle: MutableLiveData<String> = MutableLiveData()


    var scanTitle: MutableLiveData<String> = MutableLiveData()
    var scanNotice: MutableLiveData<String> = MutableLiveData()
    var scanImageType: MutableLiveData<DeviceImageType> = MutableLiveData()
    var scanImage: MutableLiveData<String> = MutableLiveData()
    var scanFoundDeviceTitle: MutableLiveData<String> = MutableLiveData()
    var scanNoFoundDeviceTitle: MutableLiveData<String> = MutableLiveData()

    var noFoundTitle: MutableLiveData<String> = MutableLiveData()
    /**
     * Not LiveData: one list instance is kept and refilled, so any reference a view holds shows
     * the new tips but no observer is notified.
     */
    var noFoundTips: ArrayList<String> = ArrayList()
    var noFoundBottomButtonTitle: MutableLiveData<String> = MutableLiveData()
    var noFoundSupportButtonTitle: MutableLiveData<String> = MutableLiveData()

    var pairingTitle: MutableLiveData<String> = MutableLiveData()
    var pairingNotice: MutableLiveData<String> = MutableLiveData()

    var unpairTitle: MutableLiveData<String> = MutableLiveData()
    /**
     * Same refill-in-place pattern as noFoundTips, filled from the unable-to-pair section.
     */
    var unpairTips: ArrayList<String> = ArrayList()
    var unpairSubTitle: MutableLiveData<String> = MutableLiveData()
    var unpairMiddleButtonTitle: MutableLiveData<String> = MutableLiveData()
    var unpairBottomButtonTitle: MutableLiveData<String> = MutableLiveData()
    var unpairSupportButtonTitle: MutableLiveData<String> = MutableLiveData()

    var resetImageType: MutableLiveData<DeviceImageType> = MutableLiveData()
    var resetImage: MutableLiveData<String> = MutableLiveData()
    var resetTitle: MutableLiveData<String> = MutableLiveData()
    var resetNotice: MutableLiveData<String> = MutableLiveData()
    var resetQuestionNotice: MutableLiveData<String> = MutableLiveData()
    var resetRightNaviTitle: MutableLiveData<String> = MutableLiveData()
    var resetTopButtonTitle: MutableLiveData<String> = MutableLiveData()
    var resetBottomButtonTitle: MutableLiveData<String> = MutableLiveData()

    var wifiConnectionTitle: MutableLiveData<String> = MutableLiveData()
    var wifiConnectionImageType: MutableLiveData<DeviceImageType> = MutableLiveData()
    var wifiConnectionImage: MutableLiveData<String> = MutableLiveData()

    var wifiFailedTitle: MutableLiveData<String> = MutableLiveData()
    /**
     * Same refill-in-place pattern, filled from the Wi-Fi connection failed section.
     */
    var wifiFailedTips: ArrayList<String> = ArrayList()
    var wifiFailedSubTitle: MutableLiveData<String> = MutableLiveData()
    var wifiFailedMiddleButtonTitle: MutableLiveData<String> = MutableLiveData()
    var wifiFailedBottomButtonTitle: MutableLiveData<String> = MutableLiveData()
    var wifiFailedSupportButtonTitle: MutableLiveData<String> = MutableLiveData()

    /**
     * Preset asset paths that stay as they are unless a caller sets them directly.
     */
    var searchingDoneAnimation : MutableLiveData<String> = MutableLiveData("networkconfig/lottie/ble_searching_done.json")
    var scanningAnimation : MutableLiveData<String> = MutableLiveData("networkconfig/lottie/ble_scanning.json")
    var connectingAnimation : MutableLiveData<String> = MutableLiveData("networkconfig/lottie/ble_connecting.json")
    var connectingDoneAnimation : MutableLiveData<String> = MutableLiveData("networkconfig/lottie/ble_connecting_done.json")

    /**
     * Uses the value setter, which LiveData allows only on the main thread, so callers on other
     * threads would fail here.
     */
    fun applyUiConfig(config: AddDeviceUIConfig?) {
        // A null config is a no-op, and every holder keeps its previous value.
        config?.let {
            prepareTitle.value = it.devicePreparePage.title
            prepareNotice.value = it.devicePreparePage.notice
            prepareImageType.value = it.devicePreparePage.imageType
            prepareImage.value = it.devicePreparePage.image

            prepareBottomButtonTitle.value = it.devicePreparePage.bottomButtonTitle
            prepareTopButtonTitle.value = it.devicePreparePage.topButtonTitle

            scanTitle.value = it.bluetoothScanPage.title
            scanNotice.value = it.bluetoothScanPage.notice
            scanFoundDeviceTitle.value = it.bluetoothScanPage.foundDeviceTitle
            scanNoFoundDeviceTitle.value = it.bluetoothScanPage.noFoundDeviceTitle
            scanImageType.value = it.bluetoothScanPage.imageType
            scanImage.value = it.bluetoothScanPage.image

            // Clearing before addAll makes the list a replacement, not an append: two calls with 3
            // tips each leave 3 tips, not 6.
            noFoundTips.clear()
            noFoundTitle.value = it.noFoundDevicePage.title
            noFoundBottomButtonTitle.value = it.noFoundDevicePage.bottomButtonTitle
            // The support button text is read from the section property named
            // getSupportButtonTitle.
            noFoundSupportButtonTitle.value = it.noFoundDevicePage.getSupportButtonTitle
            noFoundTips.addAll(it.noFoundDevicePage.tips)

            pairingTitle.value = it.bluetoothPairingPage.title
            pairingNotice.value = it.bluetoothPairingPage.notice

            unpairTitle.value = it.unablePairDevicePage.title
            unpairSubTitle.value = it.unablePairDevicePage.subTitle
            unpairMiddleButtonTitle.value = it.unablePairDevicePage.middleButtonTitle
            unpairBottomButtonTitle.value = it.unablePairDevicePage.bottomButtonTitle
            unpairSupportButtonTitle.value = it.unablePairDevicePage.getSupportButtonTitle
            // Cleared after the titles are set, unlike the no-found block, but the list still ends
            // up holding only this config's tips.
            unpairTips.clear()
            unpairTips.addAll(it.unablePairDevicePage.tips)

            resetImageType.value = it.resetDevicePage.imageType
            resetImage.value = it.resetDevicePage.image
            resetTitle.value = it.resetDevicePage.title
            resetNotice.value = it.resetDevicePage.notice
            // The question text comes from the section property spelled qustionNotice.
            resetQuestionNotice.value = it.resetDevicePage.qustionNotice
            resetBottomButtonTitle.value = it.resetDevicePage.bottomButtonTitle
            resetTopButtonTitle.value = it.resetDevicePage.topButtonTitle
            // Unlike the other sections, the reset page also sets a title for the right navigation
            // item.
            resetRightNaviTitle.value = it.resetDevicePage.rightNaviTitle

            wifiConnectionTitle.value = it.wifiConnectionPage.title
            wifiConnectionImageType.value = it.wifiConnectionPage.imageType
            wifiConnectionImage.value = it.wifiConnectionPage.image

            wifiFailedTitle.value = it.wifiConnectionFailedPage.title
            wifiFailedSubTitle.value = it.wifiConnectionFailedPage.subTitle
            wifiFailedMiddleButtonTitle.value = it.wifiConnectionFailedPage.middleButtonTitle
            wifiFailedBottomButtonTitle.value = it.wifiConnectionFailedPage.bottomButtonTitle
            wifiFailedSupportButtonTitle.value = it.wifiConnectionFailedPage.getSupportButtonTitle
            // The clear-then-add step again keeps repeated calls from piling up duplicate tips.
            wifiFailedTips.clear()
            wifiFailedTips.addAll(it.wifiConnectionFailedPage.tips)
        }
    }
}
