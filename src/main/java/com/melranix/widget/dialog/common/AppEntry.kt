/*
 * Holds one share target: its channel, label, icon resource and click action.
 */
package com.melranix.widget.dialog.common

data class AppEntry(val shareChannel: ShareChannel, val appName: String, val appIcon: Int, val block: () -> Unit)
