package com.galdatec.pet.databus.storage

import app.deviceconfig.FeatureToggle
import app.storage2.KeyValueStore
import app.storage2.StorageManager
import com.galdatec.pet.databus.model.UserUnitInfo

/**
 * UserInfoStorage manages saved user information
 */
object UserInfoStorage {
    private const val TAG = "UserInfoStorage"
    private const val STORAGE_NAME = "user_save_info"
    private const val LANGUAGE_STORAGE_NAME = "user_language"

    private const val KEY_USER_NAME = "userName"
    private const val KEY_PASSWORD = "password"
    private const val KEY_LANGUAGE = "Language"
    /**
     * The trailing space is part of the stored key, so removing it would orphan values already
     * saved.
     */
    private const val KEY_USER_UNIT = "user_unit "
    /**
     * The trailing space also carries into the composed wifi key, giving "wifi_list -<key>".
     */
    private const val KEY_WIFI_LIST = "wifi_list "
    private const val KEY_EXPERIENCE_IMPROVEMENT = "user_experience_improvement_status"

    private var storage: KeyValueStore? = null
    /**
     * Kept separate from storage and created by a different call, so the language can be read
     * before initUserStorage has run.
     */
    private var language_storage: KeyValueStore? = null

    fun initUserStorage() {
        storage = StorageManager.createStorage(STORAGE_NAME, false)
    }

    fun initLanguageStorage() {
        language_storage = StorageManager.createStorageWithoutKey(LANGUAGE_STORAGE_NAME, false)
    }

    fun setLanguage(language: String?) {
        language_storage?.putString(KEY_LANGUAGE, language)
    }

    fun getLanguage(): String? = language_storage?.getString(KEY_LANGUAGE, null)

    /**
     * A null name leaves the stored one unchanged instead of clearing it.
     */
    fun joinUserName(userName: String?) {
        userName?.let {
            storage?.putString(KEY_USER_NAME, it)
        }
    }

    /**
     * Each null argument is skipped on its own, so a null password keeps the previously saved
     * password.
     */
    fun joinUserInfo(userName: String?, password: String?) {
        userName?.let {
            storage?.putString(KEY_USER_NAME, it)
        }
        password?.let {
            storage?.putString(KEY_PASSWORD, it)
        }
    }

    fun getUserName(): String = storage?.getString(KEY_USER_NAME, "") ?: ""

    /**
     * Returns a Map containing user name and password
     *
     * Both strings may be empty if nothing has been saved
     *
     * @return Map containing user credentials
     */
    fun getCredentials(): Map<String, String> = linkedMapOf<String, String>().apply {
        put(KEY_USER_NAME, storage?.getString(KEY_USER_NAME, "") ?: "")
        put(KEY_PASSWORD, storage?.getString(KEY_PASSWORD, "") ?: "")
    }


    fun setUnitInfo(info: UserUnitInfo?) {
        info?.let {
            storage?.putObject(KEY_USER_UNIT, it)
        }
    }

    fun getUnitInfo(): UserUnitInfo? = storage?.getObject(KEY_USER_UNIT, UserUnitInfo::class.java)

    fun clearUnit() {
        storage?.remove(KEY_USER_UNIT)
    }

    /**
     * Saves the list of wifi SSIDs to storage
     *
     * The storage key is suffixed with the current key.
     *
     * @param wifiList String of wifi list
     */
    fun saveWifiList(wifiList: String) {
        // A different current key selects a separate entry, so lists saved under another key are
        // not returned.
        val key = FeatureToggle.getCurrentKey()

        storage?.putString("$KEY_WIFI_LIST-$key", wifiList)
    }

    /**
     * Gets the list of wifi SSIDs from storage
     *
     * @return String of wifi list or null
     */
    fun getWifiList(): String? {
        val key = FeatureToggle.getCurrentKey()
        return storage?.getString("$KEY_WIFI_LIST-$key", null)
    }

    /**
     *The setting corresponds to the experience improvement status
     */
    fun setExperienceImprovementStatus(status:Boolean){
        storage?.putBoolean(KEY_EXPERIENCE_IMPROVEMENT,status)
    }

    /**
     * return status of experience improvement : open or closed, or null if the storage is not initialized
     */
    fun getExperienceImprovementStatus():Boolean?{
        // Defaults to false when never set, so null only means the storage was not initialized.
        return storage?.getBoolean(KEY_EXPERIENCE_IMPROVEMENT,false)
    }
}
