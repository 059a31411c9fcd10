/*
 * Bundles everything a device protocol supplies: reading the answer key and the command id from
 * raw packet bytes, plus the protocol's codec, GATT callback and packet receiver.
 */
package app.ble2;

import app.bytes.GattWrapper;
import ble.BleCodec;

/** A device protocol: how its packets are framed, keyed and coded, and how its GATT is used. */
public interface DeviceDelegate {
    /** The key that an answer is filed under: the command it answers. */
    int getResponseKey(byte[] data);

    int getCommandId(byte[] data);

    BleCodec getCodec();

    BleGattCallback getGattHandler();

    GattWrapper getPacketReceiver();
}
