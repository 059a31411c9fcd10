/*
 * Shows the app's languages in a padded list under a toolbar and closes once a language has been
 * chosen. ItemSelectAction passes a tapped language code to the view model's select. The activity
 * observes chosenLanguage in onViewReady and finishes on any value it emits.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.settings.model.LanguageInfo
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.viewmodel.LanguageViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity
import theme.Dimens

/** The app's language: the languages in one rounded list; choosing one applies it and closes. */
class LanguageActivity : BaseComposeActivity<LanguageViewModel>() {

    companion object {
        /**
         * Needs no extras; the screen takes everything from its view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }

        /**
         * Gives code outside the class, such as ItemSelectAction, this activity's view model.
         */
        fun viewModelOf(activity: LanguageActivity): LanguageViewModel = activity.viewModel
    }

    /**
     * Scoped to the activity, so the same view model outlives configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): LanguageViewModel =
        ViewModelProvider(activity).get(LanguageViewModel::class.java)

    override fun onViewReady() {
        // LiveData sends a value it already holds when observed, so a language already chosen
        // closes the screen at once.
        viewModel.chosenLanguage.observe(this) { finish() }
    }

    /**
     * The background is added to the given modifier before it is passed on, so every item gets the
     * same fill.
     */
    @Composable
    fun LanguageItem(languageItem: LanguageInfo, modifier: Modifier, onClick: (String) -> Unit) =
        LanguageItemContent(modifier.background(colorResource(R.color.galdatec_other_02_a)), onClick, languageItem)

    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.galdatec_other_03_a))) {
                // The back icon just finishes, without choosing a language.
                CustomToolbar(title = stringResource(R.string.setting_settings_language_00), onLeftIconClick = { finish() })
                LazyColumn(modifier = Modifier.padding(Dimens.dp(20))) {
                    // The activity is passed in so that the list content can reach its view model.
                    LazyColumnContent(this@LanguageActivity)
                }
            }
        }
    }
}

/** Chooses the clicked language. */
internal class ItemSelectAction(private val activity: LanguageActivity) : (String) -> Unit {
    /**
     * Passes the code straight to select; the screen closes only when chosenLanguage emits.
     */
    override fun invoke(code: String) = LanguageActivity.viewModelOf(activity).select(code)
}
