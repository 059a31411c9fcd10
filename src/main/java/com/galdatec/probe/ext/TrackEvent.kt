/*
 * Describes the elements a page reports: TrackEvent holds the view, name and optional providers.
 * PageEvent adds a page action type and passes only a string provider. A PageEvent therefore never
 * has JSON properties or content, and its componentContent is always null.
 */
package com.galdatec.probe.ext

import android.view.View
import org.json.JSONObject

/**
 * One tracked element of a page: the view whose clicks or exposure are reported and the element
 * name they are reported under. A string provider, given the clicked item's position, replaces
 * the name with the names it returns; a JSON provider adds properties to the event instead.
 */
open class TrackEvent(
    val target: View,
    val name: String,
    val stringProvider: ((Int) -> List<String>?)? = null,
    val jsonProvider: ((Int) -> List<JSONObject>?)? = null,
    private val contentProvider: (() -> String?)? = null,
) {
    /** The element's current content, read when the event is sent. */
    val componentContent: String?
        get() = contentProvider?.invoke()
}

/**
 * A part of a page that counts as a page of its own while it is shown, such as one step of a
 * flow laid out in one view.
 */
open class PageEvent(
    target: View,
    name: String,
    val pageActionType: ViewType = ViewType.COMMON_VIEW,
    stringProvider: ((Int) -> List<String>?)? = null,
) : TrackEvent(target, name, stringProvider) {
    /**
     * Always the same view as target.
     */
    val view: View
        get() = target
}
