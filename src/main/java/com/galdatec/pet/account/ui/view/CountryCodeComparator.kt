package com.galdatec.pet.account.ui.view

import com.galdatec.pet.account.model.CountryInfoAndFastHeader

/**
 * Orders rows by shown country name; compareValues puts a null name, such as a header row, first.
 */
class CountryCodeComparator : Comparator<CountryInfoAndFastHeader> {
    override fun compare(o1: CountryInfoAndFastHeader, o2: CountryInfoAndFastHeader): Int {
        return compareValues(o1.countryInfo?.country, o2.countryInfo?.country)
    }
}
