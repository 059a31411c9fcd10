/*
 * Each implementation checks a scan result against the device configuration and builds a manager
 * only for devices it recognizes.
 */
package feature;

import ble.device.BaseBleManager;
import core.DeviceConfig2;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/** A scan handler: turns a scan result that it knows into the device's manager, else null. */
public interface BleFeature {
    BaseBleManager match(DeviceConfig2 deviceConfig, ScanResult result);
}
