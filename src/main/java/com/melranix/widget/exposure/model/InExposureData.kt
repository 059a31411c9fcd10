package com.melranix.widget.exposure.model

/**
 * An item currently in exposure: the caller's payload and its position in the list.
 */
data class InExposureData<T>(val data: T, val position: Int)
