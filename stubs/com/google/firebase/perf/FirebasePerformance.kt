// Stand-in for Firebase Performance Monitoring (not served here; its backend can't be had). It
// keeps the collection switch that the app sets.
package com.google.firebase.perf

class FirebasePerformance private constructor() {
    var isPerformanceCollectionEnabled = true

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
