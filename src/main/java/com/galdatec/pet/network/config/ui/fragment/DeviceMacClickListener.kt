package com.galdatec.pet.network.config.ui.fragment

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.galdatec.resource.R
import com.blankj.utilcode.util.ClipboardUtils

/**
 * @Description 点击 MAC 地址
 */
class DeviceMacClickListener constructor(private val fragment: WiFiListFragment, private val mac: String) : View.OnClickListener {
    /**
     * Shows the toast first, then copies the upper-cased MAC to the clipboard.
     */
    override fun onClick(view: View?) {
        ToastUtils.showShort(R.string.platform_network_wifi_list_08)
        ClipboardUtils.copyText(mac.uppercase())
    }
}
