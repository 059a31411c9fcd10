/*
 * Saves the pet list as one JSON string under a single key and reads it back through Gson. Calls
 * before initStorage do nothing, and getPets then yields null. It also yields null for a missing
 * entry or unparsable text, whose error is only logged.
 */
package com.galdatec.pet.databus.storage

import app.logging.LogHelper
import app.storage2.KeyValueStore
import app.storage2.StorageManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.databus.model.Pet

object PetInfoStorage {
    private const val TAG = "PetInfoStorage"
    private const val STORAGE_NAME = "data_bus_pet_info"
    private const val KEY_PET_LIST = "key_current_pet_list"
    private var storage: KeyValueStore? = null
    private val gson by lazy { Gson() }

    fun initStorage() {
        storage = StorageManager.createStorageWithoutKey(STORAGE_NAME, false)
    }

    fun savePets(petList: List<Pet>) {
        storage?.putString(KEY_PET_LIST, gson.toJson(petList))
    }

    fun getPets(): List<Pet>? =
        storage?.getString(KEY_PET_LIST, null)?.let {
            try {
                gson.fromJson<List<Pet>>(it, PetListType().type)
            } catch (e: JsonSyntaxException) {
                LogHelper.logVerboseOther(TAG, e.message)
                null
            }
        }

    fun clearPets() {
        storage?.remove(KEY_PET_LIST)
    }
    /**
     * Subclassing TypeToken keeps List<Pet> at runtime, so Gson decodes Pet objects rather than
     * generic maps.
     */
    private class PetListType : TypeToken<List<Pet>>()
}
