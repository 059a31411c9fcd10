/*
 * An id and name pair usable as a WheelItem, which displays only its name.
 */
package com.galdatec.pet.pet.model

import com.melranix.widget.dialog.wheel.WheelItem

data class PetWheelData(val id:Int,val name:String) :WheelItem {
    override fun tansToWheelShowText(): String = name

}
