/*
 * Receives one Legal through its intent and lists its sub-entries under a toolbar bearing its
 * title. It closes at once if the extra is missing.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.core.content.IntentCompat
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.network.model.Legal
import com.galdatec.settings.settings.components.LegalSecondListItem

/** The entries under one second-level legal entry that has no link of its own. */
class LegalThirdActivity : AppCompatActivity() {

    companion object {
        /**
         * The key is shared by start and onCreate.
         */
        private const val EXTRA_LEGAL = "legal"

        fun start(context: Context, legal: Legal) {
            // Sent as a Parcelable extra, so Legal must be Parcelable.
            context.startActivity(Intent(context, LegalThirdActivity::class.java).putExtra(EXTRA_LEGAL, legal))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat reads the extra in the way the running API level needs; without it the
        // activity closes before any content is set.
        val legal = IntentCompat.getParcelableExtra(intent, EXTRA_LEGAL, Legal::class.java) ?: return finish()
        setContent {
            ComposeApplicationTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.galdatec_other_02_a)) {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        // The back icon just finishes.
                        CustomToolbar(title = legal.title, onLeftIconClick = { finish() })
                        // Null titleList leaves only the toolbar.
                        legal.titleList?.forEach { LegalSecondListItem(legalSecondary = it) }
                    }
                }
            }
        }
    }
}
