/*
 * All three integers default to null, so FlushingStatus() builds an empty status.
 */
package com.galdatec.pet.device.model.fountain

data class FlushingStatus(val status: Int? = null,
                          val durationSec: Int? = null,
                          val endTimestamp: Int? = null)
