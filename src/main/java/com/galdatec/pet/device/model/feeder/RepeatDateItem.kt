/*
 * One selectable entry with text and flags; the companion packs seven such entries into an integer
 * bitmask.
 */
package com.galdatec.pet.device.model.feeder

data class RepeatDateItem(
    var content: String,
    var isSelect: Boolean = false,
    var canSel: Boolean = true
) {
    companion object {
        private fun getValue(isSelect: Boolean): String {
            return if (isSelect) "1" else "0"
        }

        // Bits in the order of items 0, 6, 5, 4, 3, 2, 1, followed by a trailing 0 bit
        fun getRepeat(repeatList: List<RepeatDateItem>): Int {
            // The list needs at least seven entries or indexing throws; selecting only items 0 and
            // 1 builds "10000010", which is 130.
            var act = ""
            act += getValue(repeatList[0].isSelect)
            act += getValue(repeatList[6].isSelect)
            act += getValue(repeatList[5].isSelect)
            act += getValue(repeatList[4].isSelect)
            act += getValue(repeatList[3].isSelect)
            act += getValue(repeatList[2].isSelect)
            act += getValue(repeatList[1].isSelect)
            // The trailing zero keeps the lowest bit clear, so results are even and at most 254.
            act += "0"
            return act.toInt(2)
        }
    }
}
