/*
 * Maps an integer water level from 0 to 6 to an enum constant and, for some of those levels, to
 * localized display text.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

enum class WaterLevel(val level:Int){
    OFF(0),
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FORTH(4),
    FIFTH(5),
    SIXTH(6);

    companion object{
        /**
         * Only levels 0 to 3 get text: level 0 uses _09, and 1 to 3 use _05 to _07. Levels 4 to 6
         * (FORTH, FIFTH, SIXTH) and any other value return null.
         */
        fun getWaterLevelCopywriter(level:Int):String?{
            return when(level){
                OFF.level->{
                    ResourceUtils.getString(R.string.fountain_runningMode_define_09)
                }
                FIRST.level->{
                    ResourceUtils.getString(R.string.fountain_runningMode_define_05)
                }
                SECOND.level->{
                    ResourceUtils.getString(R.string.fountain_runningMode_define_06)
                }
                THIRD.level->{
                    ResourceUtils.getString(R.string.fountain_runningMode_define_07)
                }
                else->{
                    null
                }
            }
        }
    }
}
