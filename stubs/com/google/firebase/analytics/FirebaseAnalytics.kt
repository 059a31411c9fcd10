// Stand-in for Firebase Analytics (not served at a version that fits firebase-messaging 22.0.0;
// its collection backend can't be had). It keeps the collection switch that the app sets.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    var collectionEnabled = false
        private set

    /**
     * This only records the switch; nothing is collected or sent either way.
     */
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
