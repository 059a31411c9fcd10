/*
 * Value object grouping a list of LightColor entries and integer light and water mode lists with
 * three ScopeModel fields. Each ScopeModel field may be null, and equality compares all six
 * properties.
 */
package com.galdatec.pet.device.model.fountain

data class BasicParamModel(val lightColorList: List<LightColor>,
                           val lightModeList: List<Int>,
                           val waterModeList: List<Int>,
                           val breathModeSingleCycle: com.galdatec.pet.device.model.ScopeModel?,
                           val flashingModeSingleCycle: com.galdatec.pet.device.model.ScopeModel?,
                           val brightness: com.galdatec.pet.device.model.ScopeModel?)
