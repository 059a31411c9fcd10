/*
 * Sealed set of fountain feature identifiers, each singleton carrying its string key, so a when
 * over this type needs no else branch and adding a feature forces every such when to handle it.
 */
package com.galdatec.pet.device.model.fountain

sealed class FountainFunctionType(val type: String) {

    object Notification : FountainFunctionType("notification")

    object FlushingMode : FountainFunctionType("flushingMode")

    object AttractionMode : FountainFunctionType("attractionMode")

    object Brightness : FountainFunctionType("brightness")

    object Zeroing : FountainFunctionType("zeroing")

    object WaterFill : FountainFunctionType("waterFill")

    object Filter : FountainFunctionType("filter")

    object SleepMode : FountainFunctionType("sleepMode")

    object FlashingModeSingleCycle : FountainFunctionType("flashingModeSingleCycle")

    object BreathModeSingleCycle : FountainFunctionType("breathModeSingleCycle")

}
