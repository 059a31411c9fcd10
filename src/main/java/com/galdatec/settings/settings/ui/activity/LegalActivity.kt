/*
 * Asks the view model for the legal menu once the view is ready and composes it as a scrolling
 * column. The column holds a toolbar and one first-level item per entry. Until the menu arrives
 * the toolbar shows a fixed title and the list is empty, and a new value recomposes the screen.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.components.LegalFirstListItem
import com.galdatec.settings.settings.ui.viewmodel.LegalViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity

/** The legal documents of the user's region: each first-level entry opens or expands in place. */
class LegalActivity : BaseComposeActivity<LegalViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LegalActivity::class.java))
        }
    }

    /**
     * Scoped to the activity, so a configuration change keeps the loaded menu.
     */
    override fun createViewModel(activity: FragmentActivity): LegalViewModel =
        ViewModelProvider(activity).get(LegalViewModel::class.java)

    override fun onViewReady() {
        // Runs again each time onViewReady is called.
        viewModel.loadLegalMenu()
    }

    @Composable
    override fun RenderContent() {
        // Null until the first value arrives, which the fallbacks below handle.
        val menu by viewModel.legalMenu.observeAsState()
        ComposeApplicationTheme {
            Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.galdatec_other_02_a)) {
                // The toolbar scrolls with the list, and every entry is composed at once rather
                // than lazily.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    CustomToolbar(
                        title = menu?.title ?: stringResource(R.string.setting_home_home_05),
                        onLeftIconClick = { finish() }
                    )
                    // A null menu or list shows no entries.
                    menu?.titleList?.forEach { LegalFirstListItem(legalHead = it) }
                }
            }
        }
    }
}
