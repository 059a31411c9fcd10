/*
 * Two-value enum telling whether BCS is present or absent.
 */
package com.galdatec.pet.device.model.feeder

enum class BCSState {
    NO_BCS, HAVE_BCS,
}
