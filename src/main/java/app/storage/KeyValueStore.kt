package app.storage

import app.storage2.StorageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores maps as JSON strings under keys in the bugFree storage.
 */
object KeyValueStore {
    const val storeName = "com.pet.deviceTab.data.bugFree"

    /**
     * 固定緩存
     */
    private val gsonLazy = lazy { Gson() }
    private val gson: Gson by gsonLazy
    /**
     * Created when the object is first touched, with the second argument set to true; every method
     * below skips its work when this is null.
     */
    private var store: app.storage2.KeyValueStore? = StorageManager.createStorage(storeName, true)

    /**
     * 列出所有 [key]，沒有 store 時回傳 null
     *
     * @return
     */
    fun keys(): Array<String>? {
        return store?.keys()
    }

    /** The storage holds no open handle, so there is nothing to release. */
    fun close() {
    }

    /**
     * Gson 解析用的 Map 型別
     */
    private class MapTypeToken : TypeToken<Map<String, Any>>()

    /**
     * 讀取 [key] 存的 JSON 並轉成 Map，沒有資料時回傳空 Map
     */
    fun getMap(key: String): Map<String, Any> {
        /**
         * A missing key yields an empty string, which Gson parses to null; orEmpty then turns that
         * into an empty map.
         */
        val string = store?.getString(key, "")
        val type = MapTypeToken().type
        return gson.fromJson<Map<String, Any>>(string, type).orEmpty()
    }

    /**
     * [key] to null
     */
    fun remove(key: String) {
        store?.remove(key)
    }

    /**
     * [keys]s to null
     */
    fun removeAll(keys: Array<String>) {
        store?.removeKeys(keys)
    }

    /**
     * [map] 轉成 JSON 存到 [key]
     */
    fun putMap(key: String, map: Map<String, Any>) {
        // Replaces whatever JSON was stored under the key; nothing is merged with the old map.
        store?.putString(key, gson.toJson(map))
    }
}
