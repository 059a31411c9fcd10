/*
 * Supplies sticky group header text for the Wi‑Fi list by reading the fragment's current wifiList
 * at each call.
 */
package com.galdatec.pet.network.config.ui.fragment

import androidx.fragment.app.FragmentActivity
import stickyheader.StickyHeaderDecoration

/**
 * @Description 列表分组 Header
 */
class WifiHeaderDecoration constructor(private val fragment: WiFiListFragment, activity: FragmentActivity) : StickyHeaderDecoration(activity) {
    override fun getHeaderText(pos: Int): String? {
        // Positions outside the list, such as the footer, get null. With an empty list the range
        // 0..-1 is empty, so every position returns null.
        return if (pos in 0..fragment.wifiList.size - 1) {
            fragment.wifiList[pos].headerName
        } else {
            null
        }
    }
}
