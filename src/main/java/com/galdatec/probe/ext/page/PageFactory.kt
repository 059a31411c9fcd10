/*
 * Builds the exposure tracker for a page event, handing the event's view and both callbacks
 * through unchanged.
 */
package com.galdatec.probe.ext.page

import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.ViewType

object PageFactory {
    fun createPage(config: PageEvent, resumeCallback: (String) -> Unit, pauseCallback: (String) -> Unit): ViewDrawExposureTracker<*> {
        // VIEW_CONTENT gets a ViewContentPage; every other action type falls back to
        // CommonViewPage.
        return when(config.pageActionType) {
            ViewType.VIEW_CONTENT -> {
                ViewContentPage(config, config.view, resumeCallback, pauseCallback)
            }
            else -> {
                CommonViewPage(config, config.view, resumeCallback, pauseCallback)
            }
        }
    }
}
