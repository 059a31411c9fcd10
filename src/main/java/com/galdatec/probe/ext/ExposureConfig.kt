/*
 * Describes an element whose on-screen exposure is reported, with factories that build such
 * configs from views. The exposure type picks the reporting rule, and the list providers name the
 * items by position. The last two factories build click and page events instead of exposure
 * configs.
 */
package com.galdatec.probe.ext

import android.view.View

/** A tracked exposure element is an ExposureConfig. */
typealias ExposureElement = ExposureConfig

/**
 * Another name for the same class.
 */
typealias ExposureItem = ExposureConfig

/**
 * One element of a page whose exposure is reported: under BOTTOM_EXPOSURE once it shows whole,
 * under PERCENT_EXPOSURE once at least exposureRatio of it shows. For a list, positionElements
 * names the element of each shown item, fallbackContent the items it has no name for.
 */
class ExposureConfig(
    val target: View,
    val name: String,
    val exposureType: ExposureType = ExposureType.PERCENT_EXPOSURE,
    val exposureRatio: Float = 1f,
    val stringProvider: ((Int) -> List<String>?)? = null,
    val positionElements: ((Int) -> List<String>?)? = null,
    val fallbackContent: String = name,
) {
    /**
     * Always the same view as target.
     */
    val targetView: View = target
}

/**
 * Uses the default exposure ratio of 1.
 */
fun View.createBottomExposure(name: String): ExposureConfig =
    ExposureConfig(this, name, ExposureType.BOTTOM_EXPOSURE)

/**
 * Percent exposure with ratio 1, so the view must show fully before it counts.
 */
fun View.createPercentExposure(name: String): ExposureConfig = ExposureConfig(this, name)

/** A list whose item clicks are each named by elementName from the item's position. */
fun createPercentExposure(view: View, elementName: (Int) -> String): TrackEvent =
    TrackEvent(view, "", stringProvider = { position -> listOf(elementName(position)) })

/** A part of a page that counts as the page trackingId while it is shown. */
fun createViewExposure(element: View, trackingId: String): PageEvent = PageEvent(element, trackingId)
