/*
 * Holds an optional remaining time for the desiccant, which may be null.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class DesiccantInfo(val remainTime: Int?): BaseData()
