/*
 * Status values carrying the raw integer codes 0, 1 and 2.
 */
package com.galdatec.key.model

enum class MasterKeyStatus constructor(val raw: Int) {
    MASTER_KEY_STATUS_SUCCESS(0),
    MASTER_KEY_STATUS_NETWORK_FAIL(1),
    MASTER_KEY_STATUS_RESOURCE_ERROR(2),
}
