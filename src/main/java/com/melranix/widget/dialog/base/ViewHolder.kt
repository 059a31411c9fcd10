/*
 * Looks up child views of one root view by id, caching each lookup in a SparseArray.
 */
package com.melranix.widget.dialog.base

import android.util.SparseArray
import android.view.View

class ViewHolder(private val view: View) {

  private val views: SparseArray<View> = SparseArray<View>()

  fun <T : View> getView(viewId: Int): T {
    var v = views[viewId]
    if (v == null) {
      v = view.findViewById(viewId)
      views.put(viewId, v)
    }
    // Unchecked cast: a wrong T fails at the caller.
    return v as T
  }

  companion object {

    fun create(view: View): ViewHolder {
      return ViewHolder(view)
    }

  }

}
