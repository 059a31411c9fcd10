/*
 * Keeps two shared composable lambdas that each draw one resource icon with a fixed content
 * description.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.Composable
import com.galdatec.resource.R

object InputBoxSingletons {
    val arrowIconLambda: @Composable () -> Unit = { IconByResId(resId = R.drawable.icon_arrow_right_1_20, contentDescription = "Arrow") }
    val deleteIconLambda: @Composable () -> Unit = { IconByResId(resId = R.drawable.icon_delete_20, contentDescription = "Delete") }

}
