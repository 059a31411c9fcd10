/*
 * A deprecated BleRequest with nothing added: both constructors pass straight through, so it
 * behaves as a raw-typed BleRequest with or without a parser.
 */
package request;

import ble.device.BaseBleManager;


import app.ble2.BleCommand;

@Deprecated
public class LegacyDeviceRequest extends BleRequest {
  public LegacyDeviceRequest(BaseBleManager commonBleManager, BleCommand command) {
    super(commonBleManager, command);
  }

  public LegacyDeviceRequest(BaseBleManager commonBleManager, BleCommand command,
      ResponseParser parser) {
    super(commonBleManager, command, parser);
  }
}
