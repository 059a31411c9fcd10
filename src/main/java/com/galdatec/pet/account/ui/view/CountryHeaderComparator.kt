package com.galdatec.pet.account.ui.view

import com.galdatec.pet.account.model.CountryInfoAndFastHeader

/**
 * Sorts by the country name, or by the header letter for header rows; a row with neither sorts as
 * "", first.
 */
object CountryHeaderComparator : Comparator<CountryInfoAndFastHeader> {
    override fun compare(o1: CountryInfoAndFastHeader, o2: CountryInfoAndFastHeader): Int {
        val key1 = o1.countryInfo?.country ?: o1.fastHeader ?: ""
        val key2 = o2.countryInfo?.country ?: o2.fastHeader ?: ""

        // "Å" becomes "A" so keys holding it sort among the A entries, not after Z.
        val modifiedKey1 = if (key1.contains("Å")) key1.replace("Å", "A") else key1
        val modifiedKey2 = if (key2.contains("Å")) key2.replace("Å", "A") else key2

        return modifiedKey1.compareTo(modifiedKey2)
    }
}
