/*
 * Lists the numeric failure codes an upgrade can report and lets a raw code be checked against
 * that list.
 */
package firmware.upgrade

enum class UpgradeFailCode(private val failCode: Int) {
    UPG_FAIL(1),
    UPG_DNS_FAIL(3),
    UPG_URL_ERR(4),
    UPG_LOW_BTRY(10),
    UPG_MODEL_ILLEGAL(11),
    UPG_SW_VER_ERR(12),
    UPG_HW_VER_ERR(13),
    UPG_CTRY_CODE_ERR(14),
    UPG_MD5_FAIL(15),
    UPG_NOT_SUPT(16),
    UPG_DL_FAIL(17),
    UPG_READ_FAIL(18),
    UPG_TIME_OUT(19),
    UPG_TRANSFER_TIME_OUT(20),
    UPG_CHECK_FAIL(21),
    UPG_CONN_FAIL(22);


    companion object {
        /**
         * Scans every entry in turn. Codes missing from the table, such as 2 or 5 to 9, return
         * false.
         */
        fun containsFailCode(code: Int): Boolean {
            return values().any { it.failCode == code }
        }

    }
}
