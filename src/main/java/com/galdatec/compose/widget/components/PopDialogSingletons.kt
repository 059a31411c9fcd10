/*
 * Holds one shared composable lambda that draws the delete icon from resources.
 */
package com.galdatec.compose.widget.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galdatec.resource.R

// 删除图标
object PopDialogSingletons {

    /**
     * Every read returns the same lambda instance held by the nested object.
     */
    val iconLambda: @Composable () -> Unit
        get() = DeleteIconLambda.instance

    private object DeleteIconLambda {
        /**
         * An unspecified tint leaves the drawable's own colors untouched.
         */
        val instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.icon_delete_20),
                contentDescription = "delete",
                tint = Color.Unspecified
            )
        }
    }
}
