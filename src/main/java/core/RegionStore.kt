/*
 * Reads and writes one string under a fixed key in SPUtils' default store; a read before any write
 * returns the empty string.
 */
package core

import com.blankj.utilcode.util.SPUtils

/** The region the user chose, kept across starts; empty until one is chosen. */
object RegionStore {
    private const val KEY_COUNTRY_CODE = "account_country_code"

    fun setCountryCode(countryCode: String) = SPUtils.getInstance().put(KEY_COUNTRY_CODE, countryCode)

    fun getCountryCode(): String = SPUtils.getInstance().getString(KEY_COUNTRY_CODE, "")
}
