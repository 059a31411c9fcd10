/*
 * Base for MVVM activities that gives subclasses one call to place a toolbar under a transparent
 * status bar with light styling, set its title, and make its back button close the page.
 */
package com.galdatec.pet.pet.base

import android.view.View
import androidx.databinding.ViewDataBinding
import com.galdatec.pet.widget.PetToolBar
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.util.WindowUtils

abstract class BasePetMvvmActivity<V : ViewDataBinding, VM : BaseViewModel> :
    BaseMvvmActivity<V, VM>() {

    fun initTitleBar(
        toolbar: PetToolBar,
        titleResId: Int? = null,
        petName: String? = null
    ) {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, toolbar)
        titleResId?.let {
            // The title resource is formatted with petName as its argument; when titleResId is
            // null, the toolbar's title stays as it was.
            val title = getString(titleResId, petName)
            toolbar.mainTitle = title
        }
        toolbar.backClick = View.OnClickListener {
            finish()
        }
    }

}
