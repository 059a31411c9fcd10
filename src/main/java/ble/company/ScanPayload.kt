/*
 * Holds the company id, manufacturer bytes and service UUID strings from a scan.
 */
package ble.company

class ScanPayload(
    val companyId: Int = -1,
    val manufacturerData: ByteArray? = ByteArray(0),
    val serviceUUID : List<String> = ArrayList()
) {
}
