/*
 * Keeps one process-wide, bounded history of page names, from which callers read the current and
 * previous page.
 */
package com.galdatec.probe.ext.page

import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SALog
import java.util.Stack

class PageStackManager private constructor(){
    private val pageStack: Stack<String> = Stack()

    fun getPreviousPage(): String? {
        // getOrNull gives null while fewer than two pages are stored.
        return pageStack.getOrNull(pageStack.size - 2)
    }

    fun getCurrentPage(): String? {
        return pageStack.getOrNull(pageStack.size - 1)
    }

    fun putPage(name: String) {
        SALog.i(TAG, "putPage:${System.currentTimeMillis()}, $name")
        // Empty names and a repeat of the top name are skipped, so A, A, B stores A, B.
        if (!TextUtils.isEmpty(name) && name != pageStack.getOrNull(pageStack.size - 1)){
            pageStack.push(name)
            if (pageStack.size > MAX_PAGE_STACK_SIZE) {
                // Pushing a 21st name drops the oldest, bottom entry, keeping at most 20.
                pageStack.removeFirst()
            }
        }
    }

    companion object {
        private const val TAG = "PageStackManager"
        private const val MAX_PAGE_STACK_SIZE = 20
        @JvmStatic
        val instance: PageStackManager =
            PageStackManager()
    }
}
