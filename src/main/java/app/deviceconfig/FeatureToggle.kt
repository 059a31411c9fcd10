/*
 * Answers account questions for settings and stores by reading the account data bus on each call;
 * nothing is cached here. getCurrentAccountId reads its id from getAccountInfo. getOwnerId,
 * getUserId and getCurrentKey all return that id, and getCurrentKey turns null into an empty
 * string. isEnabled is a null check on the same info, and getMmkv returns whatever
 * StorageManager.createDefaultStorage makes.
 */
package app.deviceconfig

import app.storage2.KeyValueStore
import app.storage2.StorageManager
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo

/**
 * The signed-in account as the app's settings and stores see it; every value comes from the
 * account data bus.
 */
object FeatureToggle {

    fun getAccountInfo(): AccountInfo? = DataBusManager.getAccountInfoDataBus().getAccountInfo()

    fun getCurrentAccountId(): String? = getAccountInfo()?.accountId

    /** Whether an account is signed in, which the account-bound features (push among them) need. */
    fun isEnabled(): Boolean = getAccountInfo() != null

    /** The owner of the per-account file folders; null when signed out. */
    fun getOwnerId(): String? = getCurrentAccountId()

    /**
     * Same id as getOwnerId; null when signed out.
     */
    fun getUserId(): String? = getCurrentAccountId()

    /** Suffix of per-account keys in shared stores. */
    fun getCurrentKey(): String = getCurrentAccountId() ?: ""

    /** Whether the user agreed to the experience-improvement (personalised) tracking. */
    fun isPersonalisedEnabled(): Boolean = DataBusManager.getAccountInfoDataBus().getUserExperienceImprovementStatus()

    /** Forgets the signed-in account on this device. */
    fun clearLoginState() {
        DataBusManager.getAccountInfoDataBus().logoutClearLocal()
    }

    /** Opens the default store once, so the key-value engine is running with the current key. */
    fun getMmkv(): KeyValueStore = StorageManager.createDefaultStorage()
}
