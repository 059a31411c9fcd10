/*
 * Finds a GATT characteristic by UUID string among a connection's discovered services, returning
 * null for a null UUID or when no service holds it.
 */
package ble.device

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

object CharacteristicUtils {
	fun findCharacteristic(gatt: BluetoothGatt, characteristicUUID: String?): BluetoothGattCharacteristic? {
		if (characteristicUUID == null) return null
		// UUID.fromString throws IllegalArgumentException on a malformed string.
		val svc = gatt.services.find { it.characteristics.any { char -> UUID.fromString(characteristicUUID) == char.uuid } }
		return svc?.getCharacteristic(UUID.fromString(characteristicUUID))
	}
}
