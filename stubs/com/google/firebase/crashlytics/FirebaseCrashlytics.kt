// Stand-in for Firebase Crashlytics (not served here; its report backend can't be had). It keeps
// the user id and custom keys that the app sets, as they would go with a crash report.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val customKeys = mutableMapOf<String, String>()
    var userId: String? = null
        private set

    fun setCustomKeys(keysAndValues: CustomKeysAndValues) {
        // Keys are stored with no limit, unlike Crashlytics, which keeps at most 64 custom keys.
        customKeys.putAll(keysAndValues.values)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

class CustomKeysAndValues private constructor(val values: Map<String, String>) {
    class Builder {
        private val values = mutableMapOf<String, String>()

        fun putBoolean(key: String, value: Boolean) = apply { values[key] = value.toString() }

        fun putString(key: String, value: String) = apply { values[key] = value }

        fun build() = CustomKeysAndValues(values.toMap())
    }
}
