/*
 * A single call that asks the account data bus to refresh its cached user info from the network.
 */
package app.link

import com.galdatec.pet.databus.DataBusManager

/**
 * The signed-in user's profile (name, avatar) as the main screen shows it.
 */
object Icon {
    /** Fetches the user's info again, so the main screen shows the account just signed in. */
    fun update() {
        DataBusManager.getAccountInfoDataBus().updateUserInfoCacheByNet()
    }
}
