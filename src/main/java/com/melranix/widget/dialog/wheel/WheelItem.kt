/*
 * Wheel entries supply their own display text; WheelSelection holds a position and an item, both
 * changeable in place.
 */
package com.melranix.widget.dialog.wheel

/**
 * An item that a wheel dialog lists, shown by the text it gives.
 */
interface WheelItem {
    fun tansToWheelShowText(): String
}

/**
 * The wheel's current choice: its position in the list and the item there.
 */
class WheelSelection<T>(var position: Int, var item: T)
