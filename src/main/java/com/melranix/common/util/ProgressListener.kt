/*
 * Being a fun interface, it can be given as a Kotlin lambda that takes the fraction shown.
 */
package com.melranix.common.util

/** Told how much of a tracked view shows inside its container, from 0 to 1. */
fun interface ProgressListener {
    fun onProgress(progress: Float)
}
