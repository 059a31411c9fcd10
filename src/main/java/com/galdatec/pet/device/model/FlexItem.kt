/*
 * Holds one selectable entry with a view type, title and label.
 */
package com.galdatec.pet.device.model

import flex.FlexItemType

data class FlexItem(
    val viewType: FlexItemType,
    var isSelected: Boolean = false,
    val title: String,
    val label: String = ""
)
