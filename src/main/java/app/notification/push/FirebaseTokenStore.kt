/*
 * Persists the Firebase token under one key in the "key_notification" storage, calling
 * createStorage on each load and save. load returns null until a token has been saved.
 */
package app.notification.push

import app.storage2.StorageManager

internal object FirebaseTokenStore {
    const val PREFS_NAME = "key_notification"
    const val KEY_FIREBASE_TOKEN = "firebaseToken"

    fun loadFirebaseToken(): String? {
        val storage = StorageManager.createStorage(PREFS_NAME, false)
        return storage.getString(KEY_FIREBASE_TOKEN, null)
    }

    fun saveFirebaseToken(token: String) {
        val storage = StorageManager.createStorage(PREFS_NAME, false)
        storage.putString(KEY_FIREBASE_TOKEN, token)
    }

}
