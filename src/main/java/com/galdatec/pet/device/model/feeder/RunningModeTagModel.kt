/*
 * Groups a list of water-mode tags with a list of light-mode tags.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.TagModel

data class RunningModeTagModel(
    val waterMode:List<TagModel>,
    val lightMode:List<TagModel>
)
