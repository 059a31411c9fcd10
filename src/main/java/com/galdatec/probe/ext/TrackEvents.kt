/*
 * Factories that wrap views into click, list and page tracking events. Providers that give one
 * value per position are wrapped to return one-element lists, so every event exposes the same
 * list-returning provider types. Where the names come from a provider, the event name is left
 * empty.
 */
package com.galdatec.probe.ext

import android.view.View
import android.widget.TextView
import org.json.JSONObject

/** A tracked click element is a TrackEvent. */
typealias ClickElement = TrackEvent

/**
 * A click on this view, tracked under name; with VIEW_CONTENT the view also counts as a page while
 * shown, and screenNameProvider, given the item position, names that page instead of name.
 */
fun View.createClickEvent(
    name: String = "",
    viewType: ViewType = ViewType.COMMON_VIEW,
    screenNameProvider: ((Int) -> String)? = null,
): PageEvent = PageEvent(this, name, viewType, screenNameProvider?.let { provider -> { position: Int -> listOf(provider(position)) } })

/**
 * Calls the extension with COMMON_VIEW and no provider, so it returns a PageEvent typed as a
 * TrackEvent.
 */
fun createClickEvent(view: View, name: String): TrackEvent = view.createClickEvent(name)

/**
 * Identical to createElement: a plain TrackEvent with no providers, unlike createClickEvent, which
 * gives a PageEvent.
 */
fun View.createClickElement(name: String): TrackEvent = TrackEvent(this, name)

fun View.createElement(name: String): TrackEvent = TrackEvent(this, name)

/** A click whose element content is the view's text at the time of the click. */
fun View.createClickEventWithText(name: String): TrackEvent =
    TrackEvent(this, name, contentProvider = { (this as? TextView)?.text?.toString() })

/** A click whose element content is text. */
fun createClickEventWithText(view: View, name: String, text: String?): TrackEvent =
    TrackEvent(view, name, contentProvider = { text })

/** A click reported once for each name that elementContent gives at the time of the click. */
fun createClickEventWithList(element: View, elementContent: () -> List<String>?): TrackEvent =
    TrackEvent(element, "", stringProvider = { elementContent() })

/** A click on a list, reported once for each name that elementContent gives for the clicked item. */
fun View.createClickEventWithList(elementContent: (Int) -> List<String>?): TrackEvent =
    TrackEvent(this, "", stringProvider = elementContent)

/** A click reported under name with the properties that item gives for the clicked position. */
fun View.createClickEventWithJsonItem(name: String, item: (Int) -> JSONObject): TrackEvent =
    TrackEvent(this, name, jsonProvider = { position -> listOf(item(position)) })

/** A part of a page that counts as a page of its own, called name, while it is shown. */
fun createPageEvent(view: View, name: String): PageEvent = PageEvent(view, name)

/**
 * Builds the same PageEvent as createPageEvent.
 */
fun createPageExposure(view: View, name: String): PageEvent = PageEvent(view, name)
