/*
 * Keeps a per-account integer guide flag and a per-account pet list in a key-value store, with the
 * list encoded as JSON through Gson. Each read and write builds its key at call time by appending
 * the current account id to a base key, so a change of account switches which entries are seen
 * without recreating the store. The store is opened once, in the object's initializer, on first
 * access. If it is null, getters return 0 or null and setters do nothing.
 */
package pet.storage

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.model.PetBaseInfo
import app.logging.LogHelper
import app.storage2.KeyValueStore
import app.storage2.StorageManager

/**
 *  Keys are suffixed with the logged-in account id, so each account's values are stored separately
 */
object AddPetGuideStorage {
    // 日志 TAG
    private const val LOG_TAG = "AddPetGuideStorage"

    // 数据桥梁名称
    private const val DATA_BUS_NAME = "data_bus_add_pet_guide"

    // 存储 key
    private const val KEY_ADD_PET_GUIDE = "key_add_pet_guide" // 是否显示添加引导

    // 存储 key
    private const val KEY_CURRENT_PET_LIST = "key_current_pet_list" // 宠物列表

    // 实际 key = 存储 key + accountId，所以在每次读写时取用accountId
    private var storage: KeyValueStore? = null

    /**
     * Subclassing TypeToken keeps the element type PetBaseInfo at runtime, so Gson builds
     * PetBaseInfo objects instead of generic maps.
     */
    private class PetListType : TypeToken<List<PetBaseInfo>>()

    private val gsonLazy: Gson by lazy { Gson() }

    init {
        // Runs once, on the object's first use, before any getter or setter can touch storage.
        initStorage()
    }

    private fun initStorage() {
        storage = StorageManager.createStorageWithoutKey(DATA_BUS_NAME, false)
    }

    private fun getGson(): Gson {
        return gsonLazy
    }

    /**
     * 获取是否显示添加引导flag
     */
    fun getAddPetGuideFlag(): Int {
        // Returns 0 when the key was never written or storage is null. With no account info,
        // Kotlin appends the text "null", so all such calls share one key.
        return storage?.getInt(
            KEY_ADD_PET_GUIDE + DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId,
            0
        ) ?: 0
    }

    /**
     * 设置是否显示添加引导
     */
    fun setAddPetGuideFlag(flag: Int) {
        // Uses the same key as the getter, so the value written here is read back only while the
        // same account id is current.
        storage?.putInt(
            KEY_ADD_PET_GUIDE + DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId,
            flag
        )
    }

    /**
     * 保存宠物信息
     */
    fun setCurrentPetList(petList: MutableList<PetBaseInfo>) {
        // Overwrites the whole stored list. The setter and getter build the same key, so they must
        // run under the same account to meet.
        storage?.putString(
            KEY_CURRENT_PET_LIST + DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId,
            getGson().toJson(petList)
        )
    }

    /**
     * 获取宠物信息
     */
    fun getCurrentPetList(): MutableList<PetBaseInfo>? {
        // Returns null in three cases: storage is null, nothing is stored for this account, or the
        // stored JSON fails to parse.
        storage?.let { storage ->
            val petListStr = storage.getString(
                KEY_CURRENT_PET_LIST + DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId,
                null
            )
            if (petListStr != null) {
                try {
                    return getGson().fromJson(
                        petListStr,
                        PetListType().type
                    )
                } catch (e: JsonSyntaxException) {
                    // A malformed entry is logged and left in place, and the method falls through
                    // to return null.
                    LogHelper.logVerboseOther(
                        LOG_TAG, e.message
                    )
                }
            }
        }
        return null
    }
}
