/*
 * Adds one lazy-list item per language from the activity's view model and clips each row with a
 * corner shape chosen by its position. Every row gets the same click action, remembered per
 * activity.
 */
package com.galdatec.settings.settings.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.style.CornerType
import com.galdatec.compose.widget.components.getShapeByCornerStyle

internal fun LazyListScope.LazyColumnContent(activity: LanguageActivity) {

    val items = LanguageActivity.viewModelOf(activity).getLanguages()

    itemsIndexed(items) { index, item ->
        activity.LanguageItem(
            languageItem = item,
            modifier = Modifier.clip(
                when (index) {
                    0 -> getShapeByCornerStyle(CornerType.CORNER_TOP)

                    LanguageActivity.viewModelOf(activity).getLanguages().size - 1 -> getShapeByCornerStyle(
                        CornerType.CORNER_BOTTOM
                    )

                    else -> getShapeByCornerStyle(CornerType.CORNER_NOR)
                }
            ),
            onClick = remember(activity) { ItemSelectAction(activity) }
        )
    }
}
