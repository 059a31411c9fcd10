/*
 * Holds the master key twice: decoded in masterKeyBytes, and as Base64 through
 * NormalPrefsStorageUtil, with its id and upload flag kept in a private preferences file.
 * loadMasterKey creates the id and the key on first use. Later it reads the stored passphrase,
 * falls back to the memory copy, and reports a lost key through the error callback. getSecretKey
 * fetches or creates a business key under the master key, and clearAll wipes both the memory copy
 * and both preference files.
 */
package app.crypto2

import android.content.Context
import androidx.core.content.edit
import com.blankj.utilcode.util.EncodeUtils
import com.melranix.common.key.NormalPrefsStorageUtil

/**
 * Keeps the master key and the business keys sealed under it. The Android keystore is not used:
 * the master passphrase goes through NormalPrefsStorageUtil, the software way, and its id and
 * upload flag sit beside it in plain preferences.
 */
object SecretKeyStorage {
    private const val PREFS_NAME = "secret_key_info"
    private const val KEY_MASTER_KEY = "master_key"
    private const val KEY_MASTER_KEY_ID = "master_key_id"
    private const val KEY_UPLOADED = "master_key_uploaded"

    /**
     * Lets loadMasterKey recover when the stored secret reads back empty, and lets getSecretKey
     * skip the load.
     */
    private var masterKeyBytes: ByteArray? = null
    /**
     * Null until setErrorCallback is called; loadMasterKey reports a lost key only when this is
     * set.
     */
    private var errorCallback: ((MasterKeyCryptoErrorException) -> Unit)? = null

    /**
     * passphrase is the Base64 master key, null when it is not held on this device; a known id
     * without its passphrase means the local copy is lost and must be fetched again.
     */
    class CachedMasterKey(val passphrase: String?, val masterKeyId: String?) {
        val isLocalMasterKeyLost: Boolean
            get() = masterKeyId != null && passphrase == null
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The first call on a device makes the master key and its id. */
    fun loadMasterKey(context: Context): CachedMasterKey {
        val id = prefs(context).getString(KEY_MASTER_KEY_ID, null)
        if (id == null) {
            val passphrase = CommonUtil.generateKey(KeySize.KEY_SIZE_256)
            val newId = CommonUtil.newUniqueId()
            // commit = true writes synchronously, so the id is on disk by the time the call
            // returns.
            prefs(context).edit(commit = true) { putString(KEY_MASTER_KEY_ID, newId) }
            savePassphrase(context, passphrase)
            return CachedMasterKey(passphrase, newId)
        }
        val stored = NormalPrefsStorageUtil.readSecret(context, KEY_MASTER_KEY)
        // An empty or missing stored secret falls back to the memory copy, re-encoded to Base64;
        // with neither, the passphrase stays null.
        val passphrase = if (stored.isNullOrEmpty()) masterKeyBytes?.let { String(EncodeUtils.base64Encode(it)) } else stored
        if (passphrase == null) {
            // The caller still gets the id, but with a null passphrase, which makes
            // isLocalMasterKeyLost true.
            errorCallback?.invoke(MasterKeyCryptoErrorException(KeyErrorType.MASTER_KEY_LOCAL_LOST, null))
        } else {
            masterKeyBytes = EncodeUtils.base64Decode(passphrase)
        }
        return CachedMasterKey(passphrase, id)
    }

    /**
     * Sets the memory copy only and writes nothing, so the value lasts until the process ends or
     * clearAll runs.
     */
    fun setMasterKeyBytes(bytes: ByteArray?) {
        masterKeyBytes = bytes
    }

    fun savePassphrase(context: Context, passphrase: String) {
        masterKeyBytes = EncodeUtils.base64Decode(passphrase)
        NormalPrefsStorageUtil.saveSecret(context, KEY_MASTER_KEY, passphrase)
    }

    /**
     * False until setUploaded(true) is called, and false again after clearAll.
     */
    fun isUploaded(context: Context): Boolean = prefs(context).getBoolean(KEY_UPLOADED, false)

    fun setUploaded(context: Context, uploaded: Boolean) {
        prefs(context).edit(commit = true) { putBoolean(KEY_UPLOADED, uploaded) }
    }

    fun clearAll(context: Context) {
        masterKeyBytes = null
        prefs(context).edit(commit = true) { clear() }
        // This also empties NormalPrefsStorageUtil's whole file, so everything that helper stored
        // is removed, not only the master key.
        context.getSharedPreferences(NormalPrefsStorageUtil.PREFS_NAME, Context.MODE_PRIVATE).edit(commit = true) { clear() }
    }

    /** Null while no master key is held. */
    fun getSecretKey(context: Context, keyType: KeyStorage, keySize: KeySize): SecretInfo? {
        // Without a memory copy, loadMasterKey runs for its side effect of filling masterKeyBytes,
        // which is then read again; on a device with no id yet, this call creates a new master
        // key.
        val master = masterKeyBytes ?: loadMasterKey(context).let { masterKeyBytes } ?: return null
        return NormalPrefsStorageUtil.getOrCreateKey(context, master, keyType, keySize)
    }

    fun setErrorCallback(callback: (MasterKeyCryptoErrorException) -> Unit) {
        errorCallback = callback
        // The same callback is handed to both helpers, so a later call replaces it in all three
        // places.
        NormalPrefsStorageUtil.setErrorCallback(callback)
        CommonUtil.setErrorCallback(callback)
    }
}
