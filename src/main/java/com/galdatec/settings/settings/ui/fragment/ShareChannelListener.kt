/*
 * Implements the share channel listener with both callbacks empty, so selecting or clicking a
 * channel triggers nothing here.
 */
package com.galdatec.settings.settings.ui.fragment

import android.view.View
import com.galdatec.pet.widget.dialog.ShareChannel
import com.galdatec.pet.widget.dialog.ShareChannelListener

/** 分享渠道监听器 */
internal class NoOpShareChannelListener : ShareChannelListener {
    override fun onChannelSelected(shareChannel: ShareChannel) {
        // No operation
    }
    
    override fun onChannelClick(view: View, shareChannel: ShareChannel) {
        // No operation
    }
}
