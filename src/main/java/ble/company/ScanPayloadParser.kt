/*
 * Turns a Nordic scanner result into a ScanPayload by reading the manufacturer data and service
 * UUIDs from its scan record.
 */
package ble.company

import no.nordicsemi.android.support.v18.scanner.ScanRecord
import no.nordicsemi.android.support.v18.scanner.ScanResult

object ScanPayloadParser {
    /**
     * Returns null only when the result has no scan record.
     */
    fun parseCompanyData(scanResult: ScanResult): ScanPayload? {
        // 获取 ScanRecord
        val scanRecord: ScanRecord = scanResult.scanRecord ?: return null
        // 获取 manufacturerData
        var manufacturerData: ByteArray? = null
        // 获取 companyId
        var companyId: Int = -1

        scanRecord.manufacturerSpecificData?.let {
            // Each pass overwrites the one before, so only the last company entry is kept; with no
            // entries, companyId stays -1 and the data stays null.
            for (i in 0 until it.size()) {
                manufacturerData = it.valueAt(i)
                companyId = it.keyAt(i)
            }
        }

        val serviceUuids = ArrayList<String>()
        // 获取 Service UUIDs
        scanRecord.serviceUuids?.let {
            serviceUuids.addAll(it.map { parcelUuid -> parcelUuid.toString() })
        }

        return ScanPayload(companyId, manufacturerData, serviceUuids)
    }
}
